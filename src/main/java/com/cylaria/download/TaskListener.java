/*
 * Callback for task changes, either one task or the whole stored list.
 */
package com.cylaria.download;

import java.util.ArrayList;

public abstract interface TaskListener {
  public abstract void onTaskChanged(DownloadTask task);

  public abstract void onTasksChanged(ArrayList tasks);
}

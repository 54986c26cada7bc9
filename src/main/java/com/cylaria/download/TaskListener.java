package com.cylaria.download;

import java.util.ArrayList;

public abstract interface TaskListener {
  public abstract void onTaskChanged(DownloadTask paramDownloadTask);

  public abstract void onTasksChanged(ArrayList paramArrayList);
}

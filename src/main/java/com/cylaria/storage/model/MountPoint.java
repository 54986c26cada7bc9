package com.cylaria.storage.model;

/**
 * 挂接点模型
 */
public final class MountPoint {

	/**
	 * order is the 0-based position of the line in the mount output.
	 */
	private int order = 0;
	private String device = null;
	private String mountPoint = null;
	private String fsType = null;
	/**
	 * options holds the list with its parentheses removed, e.g. "ro,relatime"; its "ro" or "rw"
	 * prefix decides the remount direction.
	 */
	private String options = null;
	
	/**
	 * @return 设备名
	 */
	public String getDevice() {
		return device;
	}

	/**
	 * @param pDevice 设备名
	 */
	public void setDevice(String pDevice) {
		device = pDevice;
	}

	/**
	 * @return 挂接点
	 */
	public String getMountPoint() {
		return mountPoint;
	}

	/**
	 * @param pMountPoint 挂接点
	 */
	public void setMountPoint(String pMountPoint) {
		mountPoint = pMountPoint;
	}

	/**
	 * @return 挂接选项
	 */
	public String getOptions() {
		return options;
	}

	/**
	 * @param pFsType 分区格式
	 */
	public void setFsType(String pFsType) {
		fsType = pFsType;
	}

	/**
	 * @param pOptions 挂接选项
	 */
	public void setOptions(String pOptions) {
		options = pOptions;
	}

	/**
	 * @param pOrder 挂接点排序号
	 */
	public void setOrder(int pOrder) {
		order = pOrder;
	}

}

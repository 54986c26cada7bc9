/*
 * Downloads an XML update description from a URL, parses it with SAX through VersionXmlHandler and
 * returns the SoftwareInfo taken from that handler. It also compares the installed version name
 * with a target version. fetchVersionInfo is static and needs no context, while isNewerVersion
 * reads the local version name from the package manager through the stored context. Both version
 * strings are padded with CharPadder and then compared as text.
 */
package com.cylaria.version;

import android.content.Context;
import android.content.pm.PackageManager;

import com.cylaria.storage.CharPadder;
import com.cylaria.version.model.SoftwareInfo;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * 该类用来负责向特定的URL提取XML文件并解析出获得的SAX数据并把解析后的对象作返回的动作。
 */
public final class UpdateFetcher {
	
	private Context context = null;	//这是需要软件升级检查的上下文。
	
	public UpdateFetcher(Context context) {
		this.context = context;
	}
	
	/**
	 * 获取用来作版本检查的软件当前版本号的数据。
	 * 
	 * @return 返回代表软件版本号的字符串。
	 */
	private final String getVersionName() {
		// Stays null when the package name cannot be found.
		String versionName = null;
		try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
	
	/** 
	 * 提取并解析指定的升级XML文件并把解析后的对象返回。
	 * 
	 * @param urlString 指定的升级XML文件的URL连接。
	 * 
	 * @return 解析完后的对象。
	 */
	public static SoftwareInfo fetchVersionInfo(String urlString) throws 
	IOException, ParserConfigurationException, SAXException {
		URL url = new URL(urlString);
		VersionXmlHandler handler = new VersionXmlHandler();
		XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
		//禁止解析外部实体
		try {
			// Turning off external entities stops the parser from loading outside resources named
			// in the document; if the parser lacks a feature, the exception is printed and parsing
			// continues with the parser's defaults.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			e.printStackTrace();
		}
		// The stream is always decoded as UTF-8, because a character reader, not raw bytes, is
		// handed to InputSource.
		InputStreamReader streamReader = new InputStreamReader(url.openStream(), "utf-8");
		InputSource inputSource = new InputSource(streamReader);
		reader.setContentHandler(handler);
		try {
			reader.parse(inputSource);
		} finally {
			// Runs even when parse throws, so the connection stream is closed on every path.
			streamReader.close();
		}
		return handler.getSoftwareInfo();
	}
	
	/**
	 * 运行该软件在请求下本地获得当前的版本号并与服务器上的版本号进行比较。
	 * 
	 * 如果目标版本号比本地的版本号新的话，就返回TRUE，否则返回FALSE。
	 * 
	 * @param targetVersion 指定的目标版本号。
	 * 
	 * @return 如果目标版本号比本地版本号新，就返回TRUE，否则返回FALSE。
	 */
	public final boolean isNewerVersion(String targetVersion) {
		new CharPadder();
		// Only a strictly older local version yields true; equal versions yield false.
		return (compareVersions(getVersionName(), targetVersion) == -1);
	}
	
	/**
	 * 进行版本号的比较来比较出是否是最近的版本。
	 * 
	 * @param local 本地版本号。
	 * @param target 指定的目标版本号。
	 * 
	 * @return 如果本地版本号比目标版本号旧，就返回-1；如果更新，就返回1；相同则返回0。
	 */
	private final int compareVersions(String local, String target) {
		int comparison = CharPadder.padEachChar(local).compareTo(CharPadder.padEachChar(target));
		// Reduces compareTo's magnitude to -1, 0 or 1; for example, a difference of -3 becomes -1.
		return comparison < 0 ? -1 : comparison > 0 ? 1 : 0;
	}
}

/*
 * Fills one SoftwareInfo from SAX events: characters gathers an element's text into a buffer, and
 * endElement trims it and stores it with the setter whose name matches the qName. startDocument
 * makes a new info and buffer, so getSoftwareInfo returns null until a parse has begun, and each
 * parse gives a fresh object.
 */
package com.cylaria.version;

import com.cylaria.version.model.SoftwareInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 把升级XML文件中与SoftwareInfo字段同名的元素填入SoftwareInfo。
 */
public final class VersionXmlHandler extends DefaultHandler {

	private SoftwareInfo info = null;
	/**
	 * Text since the last element start or end; the parser may split one element's text over
	 * several characters calls.
	 */
	private StringBuilder text = null;

	public final SoftwareInfo getSoftwareInfo() {
		return info;
	}

	@Override
	public final void startDocument() throws SAXException {
		info = new SoftwareInfo();
		text = new StringBuilder();
	}

	@Override
	public final void startElement(String uri, String localName, String qName, Attributes attributes)
			throws SAXException {
		// Resetting on each start drops text between elements, so only an element's own text is
		// kept.
		text.setLength(0);
	}

	@Override
	public final void characters(char[] ch, int start, int length) throws SAXException {
		text.append(ch, start, length);
	}

	@Override
	public final void endElement(String uri, String localName, String qName) throws SAXException {
		String value = text.toString().trim();
		// For nested elements the parent keeps only the text after its last child ends, since each
		// end clears the buffer.
		text.setLength(0);

		// Names compare exactly: Name in capitals or a prefixed qName matches none and is dropped;
		// a repeated element keeps its last value.
		if (qName.equals("name")) {
			info.setName(value);
		} else if (qName.equals("url")) {
			info.setUrl(value);
		} else if (qName.equals("version")) {
			info.setVersion(value);
		} else if (qName.equals("size")) {
			info.setSize(value);
		} else if (qName.equals("date")) {
			info.setDate(value);
		} else if (qName.equals("md5")) {
			info.setMd5(value);
		} else if (qName.equals("notes")) {
			info.setNotes(value);
		} else if (qName.equals("description")) {
			info.setDescription(value);
		} else if (qName.equals("author")) {
			info.setAuthor(value);
		} else if (qName.equals("fileType")) {
			info.setFileType(value);
		} else if (qName.equals("channel")) {
			info.setChannel(value);
		} else if (qName.equals("minSdk")) {
			info.setMinSdk(value);
		} else if (qName.equals("maxSdk")) {
			info.setMaxSdk(value);
		} else if (qName.equals("packageName")) {
			info.setPackageName(value);
		} else if (qName.equals("signature")) {
			info.setSignature(value);
		} else if (qName.equals("apkUrl")) {
			info.setApkUrl(value);
		} else if (qName.equals("iconUrl")) {
			info.setIconUrl(value);
		} else if (qName.equals("screenshot")) {
			info.setScreenshot(value);
		} else if (qName.equals("extra")) {
			info.setExtra(value);
		} else if (qName.equals("tag")) {
			info.setTag(value);
		} else if (qName.equals("ext")) {
			info.setExt(value);
		} else if (qName.equals("remark")) {
			info.setRemark(value);
		} else if (qName.equals("status")) {
			info.setStatus(value);
		} else if (qName.equals("type")) {
			info.setType(value);
		} else if (qName.equals("owner")) {
			info.setOwner(value);
		} else if (qName.equals("check")) {
			info.setCheck(value);
		}
	}
}

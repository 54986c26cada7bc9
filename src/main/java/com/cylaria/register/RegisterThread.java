/*
 * Sends a one-time registration POST from a background thread. The constructor builds the
 * RegisterInfo snapshot, the HTTP client, the POST aimed at the register URL and the RegisterPrefs
 * store. run then checks the stored flag, sends the form, and marks the app registered only when
 * the reply contains the success marker. Because the constructor reads resources, preferences and
 * device state, an instance has to be built with a live activity before start is called.
 */
package com.cylaria.register;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.cylaria.fileExplorer.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public final class RegisterThread extends Thread {

	private Activity activity = null;
	private RegisterInfo info = null;
	private RegisterPrefs prefs = null;
	private HttpPost post = null;
	private HttpResponse response = null;
	private String responseText = null;
	private DefaultHttpClient client = null;
	
	public RegisterThread(Activity activity) {
		this.activity = activity;
		this.info = new RegisterInfo(activity);
		//这是HTTP客户端对象初始化
		client = new DefaultHttpClient();
		//这是生成针对登记URL的POST请求对象
		post = new HttpPost(info.getRegisterUrl());
		//这是要进行登记备案的参数管理器
		prefs = new RegisterPrefs(activity);
	}
	
	/**
	 * 对指定的字符串进行简单的解码动作，并去掉前10个字符。
	 * 
	 * @param string 待解码的字符串。
	 * 
	 * @return 返回解码后的字符串。
	 */
	private final String decodeString(String string) {
		byte[] source = string.getBytes();			
		byte[] crypts = new byte[source.length];
		for (int i = 0; i < source.length; i++) {
			// The offset is parsed from the reg_codeL resource and subtracted from each byte, with
			// the cast wrapping around; a resource that is not a decimal integer makes parseInt
			// throw.
			crypts[i] = (byte) (source[i] - Integer.parseInt(activity.getString(R.string.reg_codeL)));
		}
		// substring throws when the decoded text is shorter than 10 characters; sendRegistration's
		// catch turns that into false.
		return new String(crypts).substring(10);
	}
	
	/**
	 * 向目标服务器发送注册信息。
	 * 
	 * @return 如果发送成功并且服务器返回成功标识，返回TRUE，否则返回FALSE。
	 */
	private final boolean sendRegistration() {
		try {
			//登记信息的列表
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			
			//填写备案文件的IMEI识别码
			String deviceId = ((TelephonyManager) activity.getSystemService(
					Context.TELEPHONY_SERVICE)).getDeviceId();
			// Field names are literal strings matching RegisterInfo's key fields, and the whole
			// list is URL-encoded as UTF-8 further down.
			list.add(new BasicNameValuePair("mob_userid", deviceId));
			
			//填写需要备案的SOFTWARE ID
			list.add(new BasicNameValuePair("softwareid", decodeString(info.getEncodedTag())));
			
			//填写备案的软件包名称
			list.add(new BasicNameValuePair("softwarename", info.getPackageName()));
			
			//填写备案的手机型号
			list.add(new BasicNameValuePair("model", info.getModel()));
			
			//填写备案的SDK框架
			list.add(new BasicNameValuePair("sdk", info.getSdk()));
			
			//填写备案的SDK框架版本
			list.add(new BasicNameValuePair("release", info.getRelease()));
			
			//填写备案的软件名称
			list.add(new BasicNameValuePair("version", info.getAppName()));
			
			//填写窗口的高度
			list.add(new BasicNameValuePair("windowHeight", info.getWindowHeight()));
			
			//填写窗口的宽度
			list.add(new BasicNameValuePair("windowWidth", info.getWindowWidth()));
			
			//设置到POST请求参数的实体中
			post.setEntity(new UrlEncodedFormEntity(list, HTTP.UTF_8));
			
			//关闭Expect: 100-continue握手
			post.getParams().setBooleanParameter("http.protocol.expect-continue", false);
			
			//客户端请求到响应
			response = client.execute(post);
			
			//获取响应回应的实体数据
			String result = EntityUtils.toString(response.getEntity()).trim();
			
			//如果响应中含有成功标识，就代表当前软件已经备案了。
			if (result.contains("<ALovePhone>success</ALovePhone>")) {
				//保存响应文本
				responseText = result;
				// responseText is only ever set from a reply that contained the success marker.
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any failure in building the form, making the network call or reading the body ends here
		// and leaves the stored flag unchanged, so a later run tries again.
		return false;
	}
	
	/**
	 * 运行当前的线程，可以利用start方法来启动。
	 */
	@Override
	public final void run() {
		// RegisterPrefs' constructor has already seeded the flag as false on the first run, so a
		// new install sends once.
		if (!prefs.isRegistered()) {	//如果在当前的版本编号上还没有备案注册的话
			if (sendRegistration()) {	//并且成功把当前的备案信息发送到服务器上
				prefs.setRegistered(true);	//就证明当前正在运行的版本已经在服务器上备案了
			}
		}
		// Thread.run without a Runnable target does nothing, so this adds no work.
		super.run();
	}
}

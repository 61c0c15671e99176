/*
 * Checks network state through ConnectivityManager and offers a dialog that opens the system
 * wireless settings. isConnected and isNetworkConn use the application context from
 * BaseApplication, while the Wi-Fi and mobile checks use the context passed in. showNetException
 * calls setNetWorld when its positive button is tapped.
 */
package com.pritania.word.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;

import com.pritania.word.R;
import com.pritania.word.application.BaseApplication;
import com.pritania.word.view.popwindow.AlertButtonDialog;

public class NetUtils {
	/* 网络连接判断 */
	public static boolean isConnected() {
		try {
			ConnectivityManager cm = (ConnectivityManager) BaseApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			// With no active network, info is null, so this call throws and the catch returns
			// false. Any non-null type name counts as connected, whatever the network's state.
			String name = info.getTypeName();
			if (name != null) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

	/* 打开网络设置界面 */
	public static  void  setNetWorld(final Context context){
		Intent intent;
		// Above API 16 the public settings action is used; older versions address the settings
		// activity directly by class name.
		if(Build.VERSION.SDK_INT > 16){
			intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
		}else{
			intent = new Intent();
			ComponentName comp = new ComponentName("com.android.settings",
					"com.android.settings.WirelessSettings");
			intent.setComponent(comp);
			intent.setAction("android.intent.action.VIEW");
		}
		context.startActivity(intent);
	}

	/**
	 * 判断网络是否连接
	 */
	public static boolean isNetworkConn(){
		ConnectivityManager connectivityManager = (ConnectivityManager)BaseApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// Returns true if the active network is connected, or if the mobile network reports
		// connected even when it is not the active one.
		return (activeNetInfo != null && activeNetInfo.getState() == NetworkInfo.State.CONNECTED)
				|| (mobNetInfo != null && mobNetInfo.getState() == NetworkInfo.State.CONNECTED);
	}

	/**
	 * <h2> 网络异常提示 </h2>
	 */
	public static void showNetException(final Context context) {
		new AlertButtonDialog(context).builder()
				.setTitle("提示")
				.setMsg("网络好像有点异常，请设置")
				.setPositiveButton("设置", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						setNetWorld(context);
					}
				})
				.setNegativeButton(context.getString(R.string.Home_cancel),new View.OnClickListener() {
					@Override
					public void onClick(View view) {

					}
				})
				.show();
	}

	/**
	 * 判断WIFI网络是否可用
	 */
	public static boolean isWifiConnected(Context context) {
		// A null context, or no Wi-Fi network info, gives false.
		if (context != null) {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mWiFiNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (mWiFiNetworkInfo != null) {
				return mWiFiNetworkInfo.isConnected();
			}
		}
		return false;
	}

	/**
	 * 判断MOBILE网络是否可用
	 */
	public static boolean isMobileConnected(Context context) {
		// Follows the same rule as isWifiConnected, but for the mobile network type.
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mMobileNetworkInfo = mConnectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (mMobileNetworkInfo != null) {
				return mMobileNetworkInfo.isConnected();
			}

		}
		return false;
	}

}

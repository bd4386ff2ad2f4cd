/*
 * Declares the calls a plug-in implements, plus a PluginContext whose game id and extra info
 * setPluginContext stores for subclasses.
 */
package com.ct108.plugin;

import android.app.Activity;
import android.content.Context;

import com.ct108.plugin.callback.LogoutCallback;

import java.util.Hashtable;

/**
 * Stand-in for the host framework's plug-in base class: the game's framework creates the plug-in,
 * hands it its plug-in context and calls these methods.
 */
public abstract class PluginProtocol {

	public interface RealNameRegisterCallback {
	}

	public interface AntiQueryCallback {
	}

	/**
	 * What the framework knows of the game that loads the plug-in.
	 */
	public static class PluginContext {
		private int gameId;
		private String extInfo;

		public PluginContext(int gameId, String extInfo) {
			this.gameId = gameId;
			this.extInfo = extInfo;
		}

		public int getGameId() {
			return gameId;
		}

		public String getExtInfo() {
			return extInfo;
		}
	}

	protected PluginContext pluginContext;

	public void setPluginContext(PluginContext pluginContext) {
		this.pluginContext = pluginContext;
	}

	public abstract void InitInApplication(Context context);
	public abstract void InitInActivity(Context context, ConfigInfo info);
	public abstract void InitInStartActivity(Activity context, ConfigInfo info);
	public abstract String getUserId();
	public abstract String getUserName();
	public abstract boolean isLogined();
	public abstract void login();
	public abstract void logout();
	public abstract void accountSwitch();
	public abstract void destroy();
	public abstract String getSessionID();
	public abstract boolean isMusicEnabled();
	public abstract void OnPayOrder(Hashtable<String, String> payInfo);
	public abstract void enterPlatform();
	public abstract void modifyName();
	public abstract void modifyPassword();
	public abstract void bindunbindPhone();
	public abstract void unbindPhone();
	public abstract void modifySex();
	public abstract void moreGame();
	public abstract void realNameRegister(RealNameRegisterCallback callback);
	public abstract void antiAddictionQuery(AntiQueryCallback callback);
	public abstract void waitingForExit(LogoutCallback callback);
	public abstract void openMobileLogin();
	public abstract void modifyMobileLogin();
	public abstract void verifybindLogin();
}

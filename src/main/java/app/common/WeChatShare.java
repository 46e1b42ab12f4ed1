/*
 * Sends a WeChat mini-program card through the static IWXAPI, which must be assigned first; both
 * methods throw an uninitialized-property exception while api is null. The card opens the share
 * page for the given guid and shows the given title, description and thumbnail bytes.
 */
package app.common;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import kotlin.jvm.internal.Intrinsics;

public final class WeChatShare {

	public static final boolean isAppInstalled() {
		IWXAPI iwxapi = api;
		if (iwxapi != null) {
			return iwxapi.isWXAppInstalled();
		}
		Intrinsics.throwUninitializedPropertyAccessException("api");
		throw null;
	}

	public static final void shareMiniProgram(String guid, String title, String description, byte[] imageBuffer) {
		Intrinsics.checkNotNullParameter(guid, "guid");
		Intrinsics.checkNotNullParameter(imageBuffer, "imageBuffer");
		WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
		miniProgramObject.webpageUrl = "https://www.vendor.example/";
		// Type 0 is the SDK's release mini-program type.
		miniProgramObject.miniprogramType = 0;
		miniProgramObject.userName = "YOUR_MINI_PROGRAM_ID";
		// guid is appended as given, without encoding; for example, guid abc gives
		// app-share/index?guid=abc.
		miniProgramObject.path = "app-share/index?guid=" + guid;
		miniProgramObject.withShareTicket = false;
		WXMediaMessage mediaMessage = new WXMediaMessage(miniProgramObject);
		mediaMessage.title = title;
		mediaMessage.description = description;
		mediaMessage.thumbData = imageBuffer;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction id is webpage followed by the current milliseconds, so two shares in the
		// same millisecond get the same id.
		req.transaction = new StringBuilder("webpage").append(System.currentTimeMillis()).toString();
		req.message = mediaMessage;
		// Scene 0 is the SDK's chat-session scene.
		req.scene = 0;
		IWXAPI iwxapi = api;
		if (iwxapi != null) {
			iwxapi.sendReq(req);
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("api");
			throw null;
		}
	}

	public static IWXAPI api;



}

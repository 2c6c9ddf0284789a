/*
 * Tests WeiBoUtil's login, registering, avatar and photo sharing against an HTTP server on a free
 * local port, whose address goes into AsyncWeiboRunner's server property. Each sign-in starts an
 * activity for the Weibo client, and the test answers it through the activity result. Each outcome
 * is awaited as a native call ending in the Weibo type 2. The recorded requests show what reached
 * the API.
 */
package com.dalrizo.ofc.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.dalrizo.ofc.GameRun;
import com.dalrizo.ofc.Main;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Weibo's API is answered by a server on this machine; the Weibo client's sign-in by the test. */
@RunWith(RobolectricTestRunner.class)
public class WeiboTest {

	/**
	 * users/show answers with this, and its name, avatar URL and id reappear in the native calls.
	 */
	private static final String PROFILE = "{\"id\":\"1001\",\"screen_name\":\"Ann\","
			+ "\"profile_image_url\":\"http://localhost/ann.png\",\"gender\":\"f\"}";

	/**
	 * The server's threads add to this list while the test reads it, hence a concurrent list.
	 */
	private final List<String> requests = new CopyOnWriteArrayList<String>();
	/**
	 * A test sets this and a server thread reads it; the default answer is a successful upload.
	 */
	private volatile String uploadAnswer = "{\"id\":5}";
	private HttpServer server;
	private Main main;

	@Before
	public void startWeiboApi() throws Exception {
		// Port 0 lets the system pick a free port, which is read back below.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/2/users/show.json", exchange -> answer(exchange, PROFILE));
		server.createContext("/2/statuses/upload.json", exchange -> answer(exchange, uploadAnswer));
		server.start();
		System.setProperty(AsyncWeiboRunner.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
		// The shared instance is reset before each launch.
		WeiBoUtil.getInstance().reset();
		main = GameRun.launch().get();
	}

	@After
	public void stopWeiboApi() {
		// Cleared so that later tests don't reach this stopped server.
		System.clearProperty(AsyncWeiboRunner.SERVER_PROPERTY);
		server.stop(0);
	}

	private void answer(HttpExchange exchange, String body) throws IOException {
		// Each request is kept as the method and URI, a newline, then the body. ISO-8859-1 maps
		// each byte to one char, so a multipart body holding PNG bytes stays searchable.
		requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + "\n"
				+ new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1));
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** The Weibo client answers the sign-in that the game started. */
	private void signIn(int resultCode, Intent answer) {
		// Takes the intent the game started for a result, checks that it targets the Weibo client,
		// and returns the answer as that activity's result.
		Intent signIn = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals("com.sina.weibo", signIn.getComponent().getPackageName());
		shadowOf(main).receiveResult(signIn, resultCode, answer);
	}

	private static Intent token(String expiresIn) {
		// expires_in is in seconds from now, so 0 expires the token at once.
		return new Intent().putExtra("uid", "1001").putExtra("access_token", "tok").putExtra("expires_in", expiresIn);
	}

	private String photo() throws IOException {
		File photo = new File(main.getCacheDir(), "photo.png");
		try (OutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return photo.getPath();
	}

	@Test
	public void loginSignsInAndHandsTheProfileToTheGame() throws Exception {
		WeiBoUtil.getInstance().WeiBoLogin();
		signIn(Activity.RESULT_OK, token("3600"));
		// The profile is fetched on another thread, so the test polls for the call.
		String profile = GameRun.awaitCall("nativeThirdPartyProfile");
		// The fixed start holds the name, an empty field, the avatar, the id and the token from
		// the sign-in.
		assertTrue(profile, profile.startsWith("nativeThirdPartyProfile(Ann, , http://localhost/ann.png, 1001, tok, "));
		assertTrue(profile, profile.endsWith(", 2, 2)"));
		// The profile is requested with the signed-in uid and token as the query.
		assertTrue(requests.get(0), requests.get(0).startsWith("GET /2/users/show.json?uid=1001&access_token=tok\n"));
	}

	@Test
	public void registeringAndTheAvatarReachTheGame() throws Exception {
		WeiBoUtil.getInstance().registeWeiBo();
		signIn(Activity.RESULT_OK, token("3600"));
		String registered = GameRun.awaitCall("nativeRegisteToThirdParty");
		assertTrue(registered, registered.startsWith("nativeRegisteToThirdParty(Ann, , http://localhost/ann.png, 1001, tok, "));

		WeiBoUtil.getInstance().geWeiBoAvatar();
		assertEquals("nativeThirdPartyGetAvatar(http://localhost/ann.png, 2)", GameRun.awaitCall("nativeThirdPartyGetAvatar"));
		// No second sign-in was started for the avatar.
		assertNull(shadowOf(main).getNextStartedActivityForResult());
	}

	@Test
	public void photoIsSharedWithTheStoredToken() throws Exception {
		Oauth2AccessToken stored = new Oauth2AccessToken();
		stored.setUid("1001");
		stored.setToken("saved");
		stored.setExpiresTime(System.currentTimeMillis() + 60000);
		// An unexpired stored token lets sharing go straight to the upload.
		WeiBoUtil.writeAccessToken(main, stored);

		WeiBoUtil.getInstance().sharePhotoToWeibo(photo(), "my hand");
		assertEquals("nativeThirdPartySharePhotoSuccess(true, 2)", GameRun.awaitCall("nativeThirdPartySharePhotoSuccess"));
		assertNull(shadowOf(main).getNextStartedActivityForResult());
		String upload = requests.get(0);
		assertTrue(upload, upload.startsWith("POST /2/statuses/upload.json\n"));
		// The multipart body carries the stored token, the text as status and the photo as
		// pic.png.
		assertTrue(upload, upload.contains("name=\"access_token\"\r\n\r\nsaved\r\n"));
		assertTrue(upload, upload.contains("name=\"status\"\r\n\r\nmy hand\r\n"));
		assertTrue(upload, upload.contains("name=\"pic\"; filename=\"pic.png\"\r\nContent-Type: image/png"));
	}

	@Test
	public void withoutAStoredTokenSharingSignsInFirst() throws Exception {
		WeiBoUtil.writeAccessToken(main, Oauth2AccessToken.parseAccessToken(token("3600").getExtras()));
		WeiBoUtil.clear(main);
		// clear leaves an empty token, not a null one.
		assertEquals("", WeiBoUtil.readAccessToken(main).getToken());

		WeiBoUtil.getInstance().sharePhotoToWeibo(photo(), "my hand");
		signIn(Activity.RESULT_OK, token("3600"));
		assertEquals("nativeThirdPartySharePhotoSuccess(true, 2)", GameRun.awaitCall("nativeThirdPartySharePhotoSuccess"));
		// The sign-in made during sharing stores its token.
		assertEquals("tok", WeiBoUtil.readAccessToken(main).getToken());
	}

	@Test
	public void cancelledFailedOrExpiredSignInTellsTheGameTheLoginFailed() throws Exception {
		WeiBoUtil.getInstance().WeiBoLogin();
		// A cancel, an error extra and a zero lifetime each end as a failed login, and none of
		// them fetches a profile.
		signIn(Activity.RESULT_CANCELED, null);
		WeiBoUtil.getInstance().WeiBoLogin();
		signIn(Activity.RESULT_OK, new Intent().putExtra("error", "access_denied"));
		WeiBoUtil.getInstance().WeiBoLogin();
		signIn(Activity.RESULT_OK, token("0"));
		String failed = "nativeThirdPartyLoginSuccess(false, 2)";
		assertEquals(List.of(failed, failed, failed), GameRun.calls());
		assertTrue(requests.isEmpty());
	}

	@Test
	public void anUploadAnsweredWithAnErrorIsAFailedShare() throws Exception {
		// Weibo's error body comes with status 200, yet the share is reported as failed.
		uploadAnswer = "{\"error_code\":20019,\"error\":\"repeated weibo text\"}";
		Oauth2AccessToken stored = Oauth2AccessToken.parseAccessToken(token("3600").getExtras());
		WeiBoUtil.writeAccessToken(main, stored);
		WeiBoUtil.getInstance().sharePhotoToWeibo(photo(), "my hand");
		assertEquals("nativeThirdPartySharePhotoSuccess(false, 2)", GameRun.awaitCall("nativeThirdPartySharePhotoSuccess"));
	}
}

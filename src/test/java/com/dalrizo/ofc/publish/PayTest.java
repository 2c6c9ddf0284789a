/*
 * Pays through PayUtil's static calls on the Google Play build. Results are read from the game's
 * native calls and purchases from PlayBilling's log. The trailing 1 in each call is the pay type
 * passed, PAY_GOOGLE_PLAY.
 */
package com.dalrizo.ofc.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.vending.billing.PlayBilling;
import com.dalrizo.ofc.GameRun;
import com.dalrizo.ofc.Main;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

	private static final int GOOGLE_PLAY = IPlatformPay.PAY_GOOGLE_PLAY;

	@After
	public void unpaid() {
		// The paid flag is static, so it is reset after each test.
		PlayBilling.setPaid(false);
	}

	@Test
	public void gamePaysByItemAndByPreBuyStringThroughGooglePlay() throws Exception {
		Main main = GameRun.launch().get();
		assertEquals(IPublishChannel.PUBLISH_GOOGLEPLAY, main.getPlatformId());
		PayUtil.initPayHelper(GOOGLE_PLAY);
		assertEquals(List.of("nativeShowInitPayResult(true, 1)"), GameRun.calls());
		assertTrue(PayUtil.canBuy(GOOGLE_PLAY));

		assertTrue(PayUtil.payForProduct(7, "gold_100", "100 gold", 0.99f, IPlatformPay.MONEY_TYPE_DOLLAR, 1, GOOGLE_PLAY, "order-1"));
		String preBuy = PayUtil.getPreBuyStr(7, "gem_10", "10 gems", 1.99f, IPlatformPay.MONEY_TYPE_DOLLAR, 1, GOOGLE_PLAY, "order-2");
		// Paid is read when a purchase launches, so the first purchase stays unpaid and only the
		// pre-buy one succeeds.
		PlayBilling.setPaid(true);
		assertTrue(PayUtil.payForProduct(preBuy, GOOGLE_PLAY));
		assertEquals(List.of("purchase gold_100 order order-1", "purchase gem_10 order order-2"), GameRun.logged("PlayBilling"));
		assertEquals(List.of("nativeShowInitPayResult(true, 1)", "nativeShowPayResult(false, 1)", "nativeShowPayResult(true, 1)"),
				GameRun.calls());
	}

	@Test
	public void nothingIsBoughtBeforeBillingAnswersOrFromABadPreBuyString() throws Exception {
		GameRun.launch();
		// Without initPayHelper, canBuy is false and the item is refused.
		assertFalse(PayUtil.canBuy(GOOGLE_PLAY));
		assertFalse(PayUtil.payForProduct(7, "gold_100", "100 gold", 0.99f, IPlatformPay.MONEY_TYPE_DOLLAR, 1, GOOGLE_PLAY, "order-1"));
		PayUtil.initPayHelper(GOOGLE_PLAY);
		// Idling delivers the setup answer, so the next refusal comes from the string itself,
		// which pay cannot parse, and billing logs no purchase.
		GameRun.calls();
		assertFalse(PayUtil.payForProduct("not an item", GOOGLE_PLAY));
		assertEquals(List.of(), GameRun.logged("PlayBilling"));
	}
}

/*
 * Tests the native edit box on a launched Main, and the input settings that EditBoxUtil derives.
 * Main keeps one box in its edit layer: displaying again replaces it, and once it is removed, the
 * text, content and clear calls reach nothing.
 */
package com.dalrizo.ofc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.graphics.Color;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditBoxTest {

	@Test
	public void editBoxIsShownEditedHandedToTheGameAndRemoved() throws Exception {
		Main main = GameRun.launch().get();
		// The arguments follow EditBoxUtil's order, but the color comes as red, green and blue:
		// title, text, mode 6, flag 3, return type 1, max length 10, font 24, position 5,6, size
		// 200 by 40, then 255, 0, 0 for red.
		main.displayEditBox("Name", "hello", 6, 3, 1, 10, 24, 5, 6, 200, 40, 255, 0, 0);
		assertEquals(1, main.m_editLayout.getChildCount());
		EditText first = (EditText) main.m_editLayout.getChildAt(0);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) first.getLayoutParams();
		assertEquals(5, params.leftMargin);
		assertEquals(6, params.topMargin);
		assertEquals(200, params.width);
		assertEquals(40, params.height);
		assertEquals("hello", first.getText().toString());
		assertEquals("Name", first.getHint().toString());
		assertEquals(Color.RED, first.getCurrentTextColor());

		main.setEditText("typed");
		main.setEditTextColor(0, 0, 255);
		assertEquals(Color.BLUE, first.getCurrentTextColor());
		main.setEditTextContent();
		List<String> calls = GameRun.calls();
		// The content is the last native call logged.
		assertEquals("nativeSetEditTextDialogResult(typed)", calls.get(calls.size() - 1));
		main.removeEditBoxContent();
		assertEquals("", first.getText().toString());

		main.displayEditBox("", "", 0, 1, 0, 0, 24, 0, 0, 100, 40, 0, 0, 0);
		assertEquals(1, main.m_editLayout.getChildCount());
		assertNotSame(first, main.m_editLayout.getChildAt(0));

		main.removeEditBox();
		assertEquals(0, main.m_editLayout.getChildCount());
		main.setEditText("late");
		main.setEditTextContent();
		main.removeEditBoxContent();
		// With the box removed, the later calls log nothing more.
		assertEquals(calls, GameRun.calls());
	}

	@Test
	public void inputModeFlagReturnTypeAndMaxLengthShapeTheBox() throws Exception {
		Main main = GameRun.launch().get();
		// Mode 2 is signed numeric and flag 0 is password, so the number class is kept with its
		// password variation and the signed flag is dropped.
		EditText numericPassword = new EditBoxUtil(main, "", "", 2, 0, 0, 0, 24, 0, 0, 1, 1, 0).getEditText();
		assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD, numericPassword.getInputType());
		EditText emailPassword = new EditBoxUtil(main, "", "", 1, 0, 0, 0, 24, 0, 0, 1, 1, 0).getEditText();
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, emailPassword.getInputType());

		// Mode 4 is URL, flag 4 is all caps and return type 4 is GO, with max length 3, so six
		// typed characters keep only three.
		EditText url = new EditBoxUtil(main, "", "", 4, 4, 4, 3, 24, 0, 0, 1, 1, 0).getEditText();
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS,
				url.getInputType());
		assertEquals(EditorInfo.IME_ACTION_GO, url.getImeOptions());
		url.setText("abcdef");
		assertEquals("abc", url.getText().toString());
	}
}

package com.dalrizo.ofc;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * One native edit box for the edit layer of Main. inputMode, inputFlag and returnType are the
 * cocos2d-x EditBox values, used as indexes into the tables below.
 */
public class EditBoxUtil {

	/** InputMode: ANY, EMAIL_ADDRESS, NUMERIC, PHONE_NUMBER, URL, DECIMAL, SINGLE_LINE */
	private static final int[] INPUT_MODES = {
			InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE,
			InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
			InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED,
			InputType.TYPE_CLASS_PHONE,
			InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI,
			InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED,
			InputType.TYPE_CLASS_TEXT };

	/** InputFlag: PASSWORD, SENSITIVE, INITIAL_CAPS_WORD, INITIAL_CAPS_SENTENCE, INITIAL_CAPS_ALL_CHARACTERS */
	private static final int[] INPUT_FLAGS = {
			0, // PASSWORD replaces the mode's type, below
			InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,
			InputType.TYPE_TEXT_FLAG_CAP_WORDS,
			InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
			InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS };

	/** KeyboardReturnType: DEFAULT, DONE, SEND, SEARCH, GO */
	private static final int[] IME_ACTIONS = {
			EditorInfo.IME_ACTION_UNSPECIFIED,
			EditorInfo.IME_ACTION_DONE,
			EditorInfo.IME_ACTION_SEND,
			EditorInfo.IME_ACTION_SEARCH,
			EditorInfo.IME_ACTION_GO };

	/**
	 * Index 0 of INPUT_FLAGS; a password replaces the mode's type instead of adding a flag to it.
	 */
	private static final int INPUT_FLAG_PASSWORD = 0;

	private EditText m_editText;

	/**
	 * The layout params are LinearLayout's, so the box belongs in a LinearLayout; x and y become
	 * its left and top margins.
	 */
	public EditBoxUtil(Context context, String title, String message, int inputMode, int inputFlag,
			int returnType, int maxLength, int fontSize, int x, int y, int width, int height, int color) {
		m_editText = new EditText(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
		params.leftMargin = x;
		params.topMargin = y;
		m_editText.setLayoutParams(params);
		m_editText.setTextColor(color);
		// fontSize is in raw pixels, so the user's font scale does not change it.
		m_editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
		m_editText.setText(message);
		m_editText.setHint(title);
		// Zero or less leaves the length unlimited. The filter is set after setText, so the
		// initial message is not cut; text set later is, e.g. maxLength 3 keeps "abc" of "abcdef".
		if (maxLength > 0) {
			m_editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		}
		// An inputMode, inputFlag or returnType outside its table throws
		// ArrayIndexOutOfBoundsException.
		int inputType = INPUT_MODES[inputMode];
		if (inputFlag == INPUT_FLAG_PASSWORD) {
			// A password hides what is typed: numbers stay numbers, anything else becomes text.
			inputType = ((inputType & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER)
					? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD
					: InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
		} else {
			// E.g. URL (4) with INITIAL_CAPS_ALL_CHARACTERS (4) gives TYPE_CLASS_TEXT |
			// TYPE_TEXT_VARIATION_URI | TYPE_TEXT_FLAG_CAP_CHARACTERS.
			inputType |= INPUT_FLAGS[inputFlag];
		}
		m_editText.setInputType(inputType);
		m_editText.setImeOptions(IME_ACTIONS[returnType]);
	}

	public EditText getEditText() {
		return m_editText;
	}

	public void setEditText(String content) {
		m_editText.setText(content);
	}

	public void setEditTextColor(int color) {
		m_editText.setTextColor(color);
	}

	/**
	 * Hands the box's current text to the game.
	 */
	public void setEditTextContent() {
		Cocos2dxHelper.setEditTextDialogResult(m_editText.getText().toString());
	}

	public void closeKeyboard() {
		InputMethodManager imm = (InputMethodManager) m_editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(m_editText.getWindowToken(), 0);
	}
}

/*
 * A dialog fragment that inflates a frame layout, puts a content layout or view into its
 * container, and fills its button bar from a list of texts or text resource ids. Button children
 * declared in the layout are reused in order. Extra buttons are built from attributes read out of
 * the layout XML. A click on a button reports that button's index in `buttons` to the
 * ButtonClickListener, and cancel or close report -1. A listener that returns true from a click
 * keeps the dialog open. onStart reapplies the root's XML size and sets the window size, gravity
 * and animation. Layout id, backgrounds and button lists are saved and restored in onCreate.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Xml;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import app.core.activity.ActivityStack;
import app.core.activity.BaseActivity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.aldavex.stormradar.R;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ButtonDialog extends DialogFragment implements View.OnClickListener {

	/**
	 * Each listener is called in onDismiss after the fragment's own handling; null means there are
	 * none.
	 */
	public List<DialogInterface.OnDismissListener> dismissListeners;
	/**
	 * Built in onCreateView in display order; onClick reports a button's position in this list.
	 * Null until a view with a button bar and at least one declared Button has been built.
	 */
	public List<Button> buttons;


	/**
	 * When nonzero, this layout is inflated into the container and contentView is ignored.
	 */
	public int contentLayoutResId;
	public View contentView;

	/**
	 * buttonTexts wins over buttonTextResIds whenever it is non-empty, and the winning list's size
	 * is the button count. buttonIds are applied by position; buttons beyond its size keep their
	 * layout ids.
	 */
	public ArrayList<String> buttonTexts;
	public ArrayList<Integer> buttonTextResIds;
	public ArrayList<Integer> buttonIds;

	/**
	 * Copied into the window attributes in onStart; WRAP_CONTENT unless changed.
	 */
	public int dialogWidth;
	public int dialogHeight;

	/**
	 * 左边按钮的背景ResId
	 */
	public int firstButtonBackgroundResId;
	/**
	 * 右边按钮的背景ResId
	 */
	public int lastButtonBackgroundResId;
	/**
	 * 中间按钮的背景ResId
	 */
	public int centerButtonBackgroundResId;
	/**
	 * 只有一个按钮的背景ResId
	 */
	public int oneButtonBackgroundResId;

	/**
	 * Window gravity applied in onStart.
	 */
	public int gravity;
	public ButtonClickListener listener;
	public int layoutResId;

	/**
	 * viewInflated makes onCreateView set up content and buttons only once per view; onDestroyView
	 * clears it.
	 */
	public boolean showCloseButton;
	public boolean fullScreen;
	public boolean viewInflated;

	/**
	 * A zero layout or theme id selects the default. Because getDefaultLayout is called here, a
	 * subclass override runs before that subclass's own fields are initialised.
	 */
	public ButtonDialog(int layoutResId, int themeResId) {
		showCloseButton = false;

		dialogWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

		firstButtonBackgroundResId = 0;
		lastButtonBackgroundResId = 0;
		centerButtonBackgroundResId = 0;
		oneButtonBackgroundResId = 0;

		gravity = Gravity.CENTER;

		this.layoutResId = (layoutResId != 0) ? layoutResId : getDefaultLayout();

		setCancelable(true);
		setStyle(DialogFragment.STYLE_NORMAL, (themeResId != 0) ? themeResId : R.style.BaseTheme_BaseDialog);
	}

	/**
	 * Returns this for chaining.
	 */
	public ButtonDialog withCancelable(boolean cancelable) {
		setCancelable(cancelable);
		if (getDialog() != null) {
			getDialog().setCancelable(cancelable);
		}
		return this;
	}

	/**
	 * Dismisses only while the fragment is attached, not being removed and has a fragment manager;
	 * otherwise nothing happens.
	 */
	public void dismissSafely() {
		if (!isDetached() && !isRemoving() && getFragmentManager() != null) {
			dismiss();
		}
	}

	public void onDismissed() {
		dismissSafely();
	}

	/**
	 * Hooks for subclasses; onApplyWindowParams runs in onStart after width, height and gravity
	 * are set and before they are applied, so an override can change them.
	 */
	public int getAnimationStyle() {
		return R.style.BaseTheme_BaseDialogAnimation;
	}

	public int getDefaultLayout() {
		return R.layout.calorie_dialog_base_default;
	}

	public void onApplyWindowParams(WindowManager.LayoutParams windowParams) {

	}

	/**
	 * The "left" and "right" keys hold the first and last backgrounds and must match the reads in
	 * onCreate. Content view, listeners, size and gravity are not saved.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("dialogLayoutResId", layoutResId);
		outState.putBoolean("isShowCloseButton", showCloseButton);

		outState.putInt("leftButtonBackgroundResId", firstButtonBackgroundResId);
		outState.putInt("rightButtonBackgroundResId", lastButtonBackgroundResId);
		outState.putInt("centerButtonBackgroundResId", centerButtonBackgroundResId);
		outState.putInt("oneButtonBackgroundResId", oneButtonBackgroundResId);

		outState.putStringArrayList("buttonTextList", buttonTexts);
		outState.putIntegerArrayList("buttonTextResIdList", buttonTextResIds);
		outState.putIntegerArrayList("buttonIds", buttonIds);
		super.onSaveInstanceState(outState);
	}

	/**
	 * A back press or outside touch reports -1, like the cancel button; the listener's return
	 * value is ignored here.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		if (listener != null) {
			listener.onButtonClick(this, -1);
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (dismissListeners == null) return;
		for (DialogInterface.OnDismissListener listener : dismissListeners) {
			listener.onDismiss(dialog);
		}
	}

	/**
	 * Picks a background by position. With 3 buttons, index 0 takes the first id, index 2 the
	 * last, and index 1 the center id. A single button always uses the one-button id. A zero id
	 * leaves the button's current background.
	 */
	public final void applyButtonBackground(Button button, int index, int buttonCount) {
		int resId = 0;
		if(buttonCount == 1){
			if(oneButtonBackgroundResId == 0)
				return;
			resId = oneButtonBackgroundResId;
		} else{
			if(index == 0){
				if(firstButtonBackgroundResId == 0)
					return;
				resId = firstButtonBackgroundResId;
			} else if(index == buttonCount - 1){
				if(lastButtonBackgroundResId == 0)
					return;
				resId = lastButtonBackgroundResId;
			} else {
				if(centerButtonBackgroundResId == 0)
					return;
				resId = centerButtonBackgroundResId;
			}
		}
		button.setBackgroundResource(resId);
	}

	/**
	 * Advances the parser to the layout's first start tag so the returned AttributeSet yields that
	 * root element's attributes. On a parse error the set is returned at whatever position was
	 * reached.
	 */
	public final AttributeSet getLayoutAttributes(int layoutResourceId){
		XmlResourceParser parser = getResources().getLayout(layoutResourceId);
		AttributeSet attributes = Xml.asAttributeSet(parser);
		try {
			int event;
			while ((event = parser.next()) != XmlPullParser.START_TAG && event != XmlPullParser.END_DOCUMENT) ;
		} catch (Exception e) {
			return attributes;
		}
		return attributes;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each setStyle call replaces the previous style and theme, so only the second theme takes
		// effect. fullScreen must be set before onCreate to matter.
		if(fullScreen){
			setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
			setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialogWithStatusBarColorAccent);
		}

		if(savedInstanceState != null){
			int layoutResId = savedInstanceState.getInt("dialogLayoutResId");
			// A saved id of 0 keeps the layout chosen in the constructor.
			if(layoutResId != 0)
				this.layoutResId = layoutResId;
			showCloseButton = savedInstanceState.getBoolean("isShowCloseButton");

			firstButtonBackgroundResId = savedInstanceState.getInt("leftButtonBackgroundResId");
			lastButtonBackgroundResId = savedInstanceState.getInt("rightButtonBackgroundResId");
			centerButtonBackgroundResId = savedInstanceState.getInt("centerButtonBackgroundResId");
			oneButtonBackgroundResId = savedInstanceState.getInt("oneButtonBackgroundResId");

			buttonTexts = savedInstanceState.getStringArrayList("buttonTextList");
			buttonTextResIds = savedInstanceState.getIntegerArrayList("buttonTextResIdList");
			buttonIds = savedInstanceState.getIntegerArrayList("buttonIds");

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Removes a root left in the container from an earlier inflation, so two roots never
		// stack.
		if (container != null) {
			View oldRoot = container.findViewById(R.id.calorie_base_dialog_root);
			if (oldRoot != null) container.removeView(oldRoot);
		}
		View root = inflater.inflate(layoutResId, container, false);
		ViewGroup rootView = root.findViewById(R.id.calorie_base_dialog_root);
		// Content and buttons are set up only on the first inflation of each view lifetime.
		if (!viewInflated) {
			viewInflated = true;
			Context context = rootView.getContext();
			if (contentLayoutResId != 0) {
				ViewGroup containerView = rootView.findViewById(R.id.calorie_base_dialog_container);
				ViewGroup.inflate(context, contentLayoutResId, containerView);
			} else if (contentView != null) {
				((ViewGroup) rootView.findViewById(R.id.calorie_base_dialog_container)).addView(contentView);
			}

			View closeButton = rootView.findViewById(R.id.calorie_base_dialog_button_close);
			if(closeButton != null){
				if(showCloseButton){
					closeButton.setVisibility(View.VISIBLE);
					closeButton.setOnClickListener(this);
				} else
					closeButton.setVisibility(View.GONE);
			}

			ViewGroup buttonsLayout = rootView.findViewById(R.id.calorie_base_dialog_buttons);
			if(buttonsLayout != null){
				// The count comes from buttonTexts when it is non-empty, else from
				// buttonTextResIds, else it is 0 and the bar is emptied.
				int buttonCount = 0;
				if(buttonTexts != null && buttonTexts.size() > 0)
					buttonCount = buttonTexts.size();
				else if(buttonTextResIds != null)
					buttonCount = buttonTextResIds.size();

				if(buttonCount == 0)
					buttonsLayout.removeAllViews();
				else {
					// Collects the bar's Button children in order; other children, such as
					// spacers, stay where they are.
					List<Button> existedButtons = new LinkedList<>();
					int count = buttonsLayout.getChildCount();
					for(int i = 0; i < count; i++){
						View child = buttonsLayout.getChildAt(i);
						if(child instanceof Button)
							existedButtons.add((Button)child);
					}

					int existedButtonsCount = existedButtons.size();

					// With no declared Button there is no template to build from, so the bar is
					// cleared and `buttons` is left unchanged.
					if(existedButtonsCount == 0){
						buttonsLayout.removeAllViews();
					} else {
						AttributeSet leftButtonAttributes = null;
						AttributeSet recommendButtonAttributes = null;

						// Reads the layout XML to find button templates and background ids, since
						// these exist only in the resource, not in the inflated views.
						XmlResourceParser parser = getResources().getLayout(layoutResId);
						if(existedButtonsCount > 0){
							try{
								int btnIndex = buttonsLayout.indexOfChild(existedButtons.get(existedButtonsCount - 1));
								int event = 0;
								int includeIndex = 0;
								int resId;

								// First moves to the first start tag, then scans for the button
								// bar element by id. The loop that follows handles every later
								// element up to the end of the document.
								while((event = parser.next()) != XmlPullParser.START_TAG &&
										event != XmlPullParser.END_DOCUMENT){
								}

								do {
									if(event == XmlPullParser.START_TAG){
										resId = parser.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", 0);
										if(resId == R.id.calorie_base_dialog_buttons)
											break;
									}
									event = parser.next();
								} while(event != XmlPullParser.END_DOCUMENT);

								do{
									if(event == XmlPullParser.START_TAG){
										if(parser.getName().equalsIgnoreCase("include")){
											resId = parser.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", 0);
											int layoutResId = parser.getAttributeResourceValue(null, "layout", 0);
											// The extra-button template is taken from the first
											// include that has the sample id, or whose count among
											// the includes equals the child index of the last
											// declared button. For example, bar children [Button,
											// Space, Button] give btnIndex 2, so the third include
											// is matched.
											if(leftButtonAttributes == null){
												if(includeIndex == btnIndex || resId == R.id.calorie_base_dialog_button_sample){
													leftButtonAttributes = getLayoutAttributes(layoutResId);
												}
												includeIndex++;
											}
											if(recommendButtonAttributes == null && resId == R.id.calorie_base_dialog_button_recommend){
												recommendButtonAttributes = getLayoutAttributes(layoutResId);
											}
										} else if(parser.getName().equalsIgnoreCase("space")){
											resId = parser.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", 0);
											int backgroundResId = parser.getAttributeResourceValue("http://schemas.android.com/apk/res/android",
													"background", 0);
											if(resId == R.id.calorie_base_dialog_first_button_background){
												firstButtonBackgroundResId = backgroundResId;
											} else if(resId == R.id.calorie_base_dialog_last_button_background){
												lastButtonBackgroundResId = backgroundResId;
											} else if(resId == R.id.calorie_base_dialog_center_button_background){
												centerButtonBackgroundResId = backgroundResId;
											}  else if(resId == R.id.calorie_base_dialog_one_button_background){
												oneButtonBackgroundResId = backgroundResId;
											}
										}
									}
								}while((event = parser.next()) != XmlPullParser.END_DOCUMENT);
							}catch(Exception ex){
							}
						}

						int buttonIdCount = 0;

						if(buttonIds != null)
							buttonIdCount = buttonIds.size();

						buttons = new LinkedList<>();

						int i = 0;
						Button button;

						// Builds buttons in order. When there is one button and a recommend
						// template exists, a single new button from that template replaces
						// everything in the bar. Otherwise declared button i is reused, or a new
						// one is made from the extra-button template. The loop stops early when no
						// such template exists, so there may be fewer buttons than texts.
						while(i < buttonCount && existedButtonsCount > 0){
							if(buttonCount == 1 && recommendButtonAttributes != null){
								button = new Button(context, recommendButtonAttributes);
								button.setOnClickListener(this);
								if(buttonTexts != null && buttonTexts.size() > 0)
									button.setText(buttonTexts.get(i));
								else if(buttonTextResIds != null)
									button.setText(buttonTextResIds.get(i));
								if(i < buttonIdCount)
									button.setId(buttonIds.get(i));
								// Clears declared buttons and spacers so that the recommended
								// button is the only child.
								buttonsLayout.removeAllViews();
								applyButtonBackground(button, i, buttonCount);
								buttons.add(button);
								i++;
								// generateLayoutParams reads the template's layout_ attributes, so
								// the new button sizes like the XML one.
								buttonsLayout.addView(button, buttonsLayout.generateLayoutParams(recommendButtonAttributes));
							} else {
								if(i < existedButtonsCount){
									button = existedButtons.get(i);
									button.setOnClickListener(this);
									if(buttonTexts != null && buttonTexts.size() > 0)
										button.setText(buttonTexts.get(i));
									else if(buttonTextResIds != null)
										button.setText(buttonTextResIds.get(i));
									if(i < buttonIdCount)
										button.setId(buttonIds.get(i));
									applyButtonBackground(button, i, buttonCount);
									buttons.add(button);
									i++;
								} else {
									if(leftButtonAttributes == null){
										break;
									}
									button = new Button(context, leftButtonAttributes);
									button.setOnClickListener(this);
									if(buttonTexts != null && buttonTexts.size() > 0)
										button.setText(buttonTexts.get(i));
									else if(buttonTextResIds != null)
										button.setText(buttonTextResIds.get(i));
									if(i < buttonIdCount)
										button.setId(buttonIds.get(i));
									applyButtonBackground(button, i, buttonCount);
									buttons.add(button);
									i++;
									buttonsLayout.addView(button, buttonsLayout.generateLayoutParams(leftButtonAttributes));
								}
							}
						}

						// Removes declared buttons beyond the count. For example, with 3 declared
						// buttons and 2 texts, buttons 0 and 1 are reused and the third is
						// removed.
						for(int j = buttonCount; j < existedButtonsCount; j++)
							buttonsLayout.removeView(existedButtons.get(j));
						parser.close();
					}
				}
			}

		}
		return root;
	}

	@Override
	public void onStart() {
		if (getDialog() != null) {
			Window window = getDialog().getWindow();

			View container = window.findViewById(android.R.id.content);

			if(container != null){
				// Finds the root element's start tag in the layout XML. If it declares
				// layout_width or layout_height, params built from that tag are set on the
				// inflated root, matched to the window content container's ViewGroup type.
				XmlResourceParser parser = getResources().getLayout(layoutResId);
				try{
					int event;
					while (((event = parser.next()) != XmlPullParser.START_TAG ||
							parser.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", 0) !=
									R.id.calorie_base_dialog_root) && event != XmlPullParser.END_DOCUMENT);
					if (event != XmlPullParser.END_DOCUMENT) {
						String width = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_width");
						String height = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_height");
						if (width != null || height != null) {
							ViewGroup.LayoutParams params = ((ViewGroup)container).generateLayoutParams(parser);
							container.findViewById(R.id.calorie_base_dialog_root).setLayoutParams(params);
						}
					}
				}catch(Exception ex){
					ex.printStackTrace();
				}
				parser.close();
			}

			DisplayMetrics metrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

			// dialogWidth and dialogHeight override the window size. The subclass hook then gets
			// the last word before the attributes are applied.
			WindowManager.LayoutParams params = window.getAttributes();
			params.width = dialogWidth;
			params.height = dialogHeight;

			params.gravity = gravity;
			onApplyWindowParams(params);
			window.setAttributes(params);
			window.setWindowAnimations(getAnimationStyle());
		}
		super.onStart();
	}

	public boolean showIfPossible() {
		return showWithTag("");
	}

	/**
	 * With a BaseActivity on top, shows only if its state is not yet saved. With another
	 * FragmentActivity, an exception from show returns false. Any other top activity, or none,
	 * returns false.
	 */
	public boolean showWithTag(String tag) {
		Activity activity = ActivityStack.getInstance().getTopActivity();
		if(activity instanceof BaseActivity){
			FragmentManager fm = ((FragmentActivity)activity).getSupportFragmentManager();
			if (!((BaseActivity)activity).isStateSaved()) {
				show(fm, tag);
				return true;
			}
		} else if(activity instanceof FragmentActivity){
			FragmentManager fm = ((FragmentActivity)activity).getSupportFragmentManager();
			try {
				show(fm, tag);
				return true;
			} catch (Exception e) {
			}
		}
		return false;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Lets the next onCreateView rebuild content and buttons for the new view.
		viewInflated = false;
	}

	@Override
	public void onClick(View v) {
		// Repeated fast clicks are ignored.
		if(BaseActivity.isFastClick(v))
			return;

		int id = v.getId();

		// Cancel and close report -1. Other Buttons report their index in `buttons`, which is -1
		// if absent. A non-Button view, or a null list, returns without dismissing. A listener
		// that returns true keeps the dialog open; otherwise it is dismissed.
		if(id == R.id.calorie_base_dialog_button_cancel || id == R.id.calorie_base_dialog_button_close){
			if(notifyButtonClick(-1))
				return;
		}  else {
			if(!(v instanceof Button) || buttons == null)
				return;

			if(notifyButtonClick(buttons.indexOf(v)))
				return;
		}

		dismiss();
	}

	/**
	 * Returns false with no listener, so onClick then dismisses.
	 */
	public boolean notifyButtonClick(int type){
		if(listener != null)
			return listener.onButtonClick(this, type);
		return false;
	}

	/**
	 * k is a button index or -1. Returning true from a click keeps the dialog open; onCancel
	 * ignores the result.
	 */
	public interface ButtonClickListener{
		boolean onButtonClick(ButtonDialog dialog, int k);
	}
}

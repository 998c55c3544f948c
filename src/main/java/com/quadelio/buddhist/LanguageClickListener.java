/*
 * Opens a single-choice dialog for the app language with the current language preselected. The
 * user's pick is handled by LanguageDialogClickListener.
 */
package com.quadelio.buddhist;

import android.support.v7.app.AlertDialog;
import android.view.View;

final class LanguageClickListener implements View.OnClickListener
{
	final SettingActivity activity;
	LanguageClickListener(SettingActivity a)
	{
		this.activity = a;
	}
	
	@Override
	public void onClick(View v) {
		
		// Show language option
		String thai = "ไทย";
		String eng = "English";
		
		// Item order is shared with LanguageDialogClickListener: index 0 is Thai and index 1 is
		// English. The preselected index is 1 only when the current locale is "en".
		CharSequence[] items = new CharSequence[] {thai, eng};
		// Find current locale to set selected item
		int selected = LanguageHelper.isLanguage(activity.context, "en") ? 1 : 0;
		
		AlertDialog.Builder builder;
		builder = new AlertDialog.Builder(activity.context);
		builder.setTitle(activity.context.getResources().getString(R.string.s_select_lang_opt));
		builder.setSingleChoiceItems(items, selected, new LanguageDialogClickListener(this));
		
		AlertDialog dialog = builder.create();
		// Touching outside closes the dialog without a choice, so the language stays as it was.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

}

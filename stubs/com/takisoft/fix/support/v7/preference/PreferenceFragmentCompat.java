/*
 * Stand-in for takisoft's PreferenceFragmentCompat (preference-v7 fix), which is not served here: only
 * the members that SettingsFragment calls. It shows each CheckBoxPreference and EditTextPreference of a
 * preferences XML as a plain row bound to the app's default SharedPreferences.
 */
package com.takisoft.fix.support.v7.preference;

import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public abstract class PreferenceFragmentCompat extends Fragment {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private LinearLayout list;

    public abstract void onCreatePreferencesFix(Bundle savedInstanceState, String rootKey);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // Runs onCreatePreferencesFix from onCreateView with a null rootKey, where the library
        // calls it from onCreate and passes the root key from its arguments.
        onCreatePreferencesFix(savedInstanceState, null);
        return list;
    }

    /**
     * Builds a new PreferenceManager on each call, unlike the library, which returns the one the
     * fragment holds.
     */
    public PreferenceManager getPreferenceManager() {
        return new PreferenceManager(getContext());
    }

    public void addPreferencesFromResource(int preferencesResId) {
        final SharedPreferences preferences = getPreferenceManager().getSharedPreferences();
        XmlResourceParser parser = getResources().getXml(preferencesResId);
        try {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                String type = parser.getName();
                // Skips every element except these two types, where the library also shows
                // categories, lists and other preferences.
                if (event != XmlPullParser.START_TAG
                        || !type.equals("CheckBoxPreference") && !type.equals("EditTextPreference")) {
                    continue;
                }
                final String key = parser.getAttributeValue(ANDROID, "key");
                String title = getString(parser.getAttributeResourceValue(ANDROID, "title", 0));
                String defaultValue = parser.getAttributeValue(ANDROID, "defaultValue");
                if (type.equals("CheckBoxPreference")) {
                    CheckBox checkBox = new CheckBox(getContext());
                    checkBox.setText(title);
                    checkBox.setChecked(preferences.getBoolean(key, Boolean.parseBoolean(defaultValue)));
                    checkBox.setOnCheckedChangeListener((button, checked) -> preferences.edit().putBoolean(key, checked).apply());
                    list.addView(checkBox);
                } else {
                    TextView label = new TextView(getContext());
                    label.setText(title);
                    list.addView(label);
                    EditText editText = new EditText(getContext());
                    editText.setInputType(parser.getAttributeIntValue(ANDROID, "inputType", InputType.TYPE_CLASS_TEXT));
                    editText.setText(preferences.getString(key, defaultValue));
                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Writes on every keystroke, unlike the library's EditTextPreference,
                            // which saves only when its dialog is confirmed.
                            preferences.edit().putString(key, s.toString()).apply();
                        }
                    });
                    list.addView(editText);
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException(e);
        } finally {
            parser.close();
        }
    }
}

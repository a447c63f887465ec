/*
 * Registration screen: collects an email address and a marketing opt-in, stores both as
 * preferences and moves on to team selection. onClick handles two buttons. The proceed button
 * validates the email through checkEmail, which rejects null or empty text before trying the
 * pattern. Only on a match does it save the values, open TeamSelection flagged as a new user and
 * finish; otherwise a toast warns. The Facebook button posts a wall message on a background
 * thread.
 */
package com.eltetor.epl.init;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.eltetor.epl.ElteTorBaseFragmentActivity;
import com.eltetor.epl.R;
import com.eltetor.epl.base.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Registration extends ElteTorBaseFragmentActivity implements View.OnClickListener {
	
	private static final String TAG = "Registration";
	private static final String EMAIL_PATTERN =
			  "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
	public static final String NEW_USER = "new_user";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
		setContentView(R.layout.registration);
		
		Button next = (Button) findViewById(R.id.button_proceed);
		next.setOnClickListener(this);
		
		Button facebookButton = (Button) findViewById(R.id.button_facebook);
		facebookButton.setOnClickListener(this);
		
		googleAnalyticsPageView("Registration");
	
		TextView emailTextBox = (TextView) findViewById(R.id.email_text);
		emailTextBox.setText(Html.fromHtml(getString(R.string.email_prompt_label)));
		
		emailTextBox.setClickable(true); 
		emailTextBox.setAutoLinkMask(Linkify.WEB_URLS); 
		
	}

	@Override
	public void onClick(View view) {
		
		switch(view.getId()){

		case R.id.button_facebook:
			// postOnFacebookWall runs on a new thread so onClick returns without waiting for it.
			new Thread(new Runnable(){
				public void run() {
					postOnFacebookWall(getString(R.string.new_facebook_message), Registration.this);
				}
			}).start();

			break;

		case R.id.button_proceed:
			
			EditText emailBox = (EditText)findViewById(R.id.email_input);
			CheckBox checkBox = (CheckBox)findViewById(R.id.checkbox);
			
			String emailText = emailBox.getText().toString();
			
			boolean val = checkEmail(emailText);
			Log.d(TAG, "Validity Email: " + val);
			
			if(val){
			
				String marketing;
				
				// The opt-in is stored as the string "1" or "0", not as a boolean.
				if (checkBox.isChecked()){
					marketing = "1";
				}else{
					marketing = "0";
				}
				Log.d(TAG, "Marketing: " + marketing);
						
				
				setPrefValue("email_address", emailText);
				setPrefValue("marketing_emails", marketing);
				
				Intent intent = new Intent(getApplicationContext(), TeamSelection.class);
				// The NEW_USER extra tells TeamSelection it was reached from first-time
				// registration.
				intent.putExtra(NEW_USER, true);
				startActivity(intent);

				// Finishing here keeps Back on the next screen from returning to registration.
				finish();
				
			}else{		
				Toast.makeText(getApplicationContext(), getString(R.string.enter_email_warning), Toast.LENGTH_LONG).show();
			}
			break;
		}
	}


	private boolean checkEmail(String emailText) {
	
		boolean val = false;
		
		// Empty input is rejected early and only logged; the caller then shows the warning toast.
		if( emailText == null || emailText.length() < 1){
			Log.d(TAG, "checkEmail: Nothing entered");
			
		}else{
		
			val = performaEmailValidation(emailText);
			Log.d(TAG, "performaEmailValidation: " + val);
			
		}
		
		return val;
	}

	private boolean performaEmailValidation(String emailText) {

		Pattern emailPattern = Pattern.compile(EMAIL_PATTERN);
		Matcher m = emailPattern.matcher(emailText);
		
		return m.matches();

	}

	@Override
	public void onStart() {
	    super.onStart();
	    Log.d(TAG, "onStart");
	    FlurryAgent.onPageView();
	  }

}

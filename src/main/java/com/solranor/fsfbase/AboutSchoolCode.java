/*
 * Screen that shows the school code text from resources and offers two buttons: one opens a
 * chooser for sending an email with the configured address and subject, the other closes the
 * screen. onCreate wires both buttons to this activity's onClick, which switches on the clicked
 * view's id.
 */
package com.solranor.fsfbase;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfmaplebearcampogrande.R;

public class AboutSchoolCode extends AppCompatActivity implements View.OnClickListener {



    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        case R.id.bt_beInTouch: {

            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type narrows the chooser to apps that accept email messages.
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(Intent.EXTRA_EMAIL  , new String[]{getString(R.string.email_contact)});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_subject));

            try {
                startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            } catch (ActivityNotFoundException ex) {

                // Reached if startActivity finds nothing to launch; the user gets a long toast
                // instead of a crash.
                Toast.makeText(this,getString(R.string.email_error), Toast.LENGTH_LONG).show();
            }

        }
           break;

        case R.id.bt_close: {
            finish();
        }
           break;

        	
        }
        
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_school_code);
        
        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
        	getWindow().setStatusBarColor(AppConstants.getColor2(this,
                    R.color.ColorFSFBackgroundAppBar));
        }

        Button bt_beInTouch = (Button) findViewById(R.id.bt_beInTouch);
        if (bt_beInTouch != null)
            bt_beInTouch.setOnClickListener(this);

        Button bt_close = (Button) findViewById(R.id.bt_close);
        if (bt_close != null)
            bt_close.setOnClickListener(this);

        String text_code = this.getString(R.string.school_code_text);
        TextView txtCodeInfo = (TextView)findViewById(R.id.txtCodeInfo);
        txtCodeInfo.setText(text_code);
    }



}

/*
 * Displays one message received from the launching intent and records in
 * MainActivity.mesajActivityDonus that this screen was left. The flag is set to 1 on the close
 * button, on back and again in onDestroy, so every exit path leaves it at 1.
 */
package com.zenrotia.ilmikef;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrotia.ilmikef.databinding.ActivityMesajBinding;
import com.zenrotia.ilmikef.models.MesajModel;

public class ActivityMesaj extends AppCompatActivity {

    ActivityMesajBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityMesajBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent=getIntent();
        // The launching intent must carry a MesajModel under "mesaj"; if it is missing, the cast
        // gives null and getMesajText throws.
        MesajModel mesajModel = (MesajModel) intent.getSerializableExtra("mesaj");
        String mesajText = mesajModel.getMesajText();
        // Turning off long click stops the text field from opening its selection and copy menu.
        binding.activityMesajEdtTxt.setLongClickable(false);
        binding.activityMesajEdtTxt.setText(mesajText);

        binding.activityMesajBtnKapat.setOnClickListener(v -> {
            MainActivity.mesajActivityDonus=1;
            this.finish();
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MainActivity.mesajActivityDonus=1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MainActivity.mesajActivityDonus=1;
    }


}

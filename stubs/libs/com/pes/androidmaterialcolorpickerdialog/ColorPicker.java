// Stand-in for the Material Color Picker dialog library (not served here): three sliders for red,
// green and blue over a preview, and the OK button (R.id.okColorButton) that the caller wires.
package com.pes.androidmaterialcolorpickerdialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPicker extends Dialog {
    private final SeekBar[] bars = new SeekBar[3];
    private final View preview;

    public ColorPicker(Activity activity, int red, int green, int blue) {
        super(activity);
        // Builds its views in code rather than from the library's layout, and has no hex entry
        // field.
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        preview = new View(activity);
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150));
        int[] start = {red, green, blue};
        for (int i = 0; i < 3; i++) {
            bars[i] = new SeekBar(activity);
            bars[i].setMax(255);
            bars[i].setProgress(start[i]);
            bars[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    preview.setBackgroundColor(getColor());
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(bars[i]);
        }
        preview.setBackgroundColor(getColor());
        Button ok = new Button(activity);
        ok.setId(R.id.okColorButton);
        ok.setText(android.R.string.ok);
        layout.addView(ok);
        setContentView(layout);
    }

    public int getColor() {
        return Color.rgb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress());
    }
}

/*
 * Saves the picker's colour as the edge colour and updates the activity's preview and hex label
 * from the stored string. It then tells the edge service to update its colours and closes the
 * dialog.
 */
package app.lighting.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

import com.privevex.lighting.EdgeActivity;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.privevex.lighting.service.Edge_Service;

public class EdgeColourConfirmListener implements View.OnClickListener {
    public final EdgeActivity activity;
    public final ColorPicker picker;
    public final Dialog dialog;

    public EdgeColourConfirmListener(EdgeActivity activity, ColorPicker picker, Dialog dialog) {
        this.activity = activity;
        this.picker = picker;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Formats as "#AARRGGBB" with eight unsigned hex digits, so opaque blue -16776961 becomes
        // "#FF0000FF".
        String colour = String.format("#%08X", 0xFFFFFFFF & picker.getColor());
        this.activity.preferences.editor.putString("COLOUR", colour);
        this.activity.preferences.editor.commit();
        this.activity.colorPreview.setColorFilter(Color.parseColor(activity.preferences.getColour()));
        this.activity.colorHexText.setText(activity.preferences.getColour());

        // Called after the commit, so the new colour is already stored when the service is told.
        Edge_Service.updateEdgeColors();
        dialog.dismiss();
    }
}

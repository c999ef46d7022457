/*
 * Saves the picker's colour as the corner colour and refreshes the activity's preview and hex
 * label from the stored value. It then recolours the corner overlay image when the service holds
 * one, and closes the dialog.
 */
package app.lighting.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.privevex.lighting.CornerActivity;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.privevex.lighting.service.Corner_Service;

public class ColorPickerConfirmListener implements View.OnClickListener {
    public final CornerActivity activity;
    public final ColorPicker picker;
    public final Dialog dialog;

    public ColorPickerConfirmListener(CornerActivity activity, ColorPicker picker, Dialog dialog) {
        this.activity = activity;
        this.picker = picker;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // %08X prints the int as eight unsigned hex digits, alpha first: opaque red -65536 gives
        // "#FFFF0000", and 0x000000FF keeps its zeros as "#000000FF".
        String colour = String.format("#%08X", 0xFFFFFFFF & picker.getColor());
        activity.preferences.editor.putString("CCOLOUR", colour);
        activity.preferences.editor.commit();
        activity.colorPreview.setColorFilter(Color.parseColor(activity.preferences.getCornerColour()));
        activity.colorHexText.setText(activity.preferences.getCornerColour());

        ImageView cornerImage = Corner_Service.cornerImage;
        // A null static image is skipped, and then only the preference changes.
        if (cornerImage != null) {
            cornerImage.setColorFilter(Color.parseColor(Corner_Service.prefs.getCornerColour()));
        }
        dialog.dismiss();
    }
}

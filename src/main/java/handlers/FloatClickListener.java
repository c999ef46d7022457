package handlers;

import android.content.Intent;
import android.view.View;

import com.privevex.lighting.service.Float_Icon;
import com.privevex.lighting.service.SideView_Service;

/**
 * A click on the floating icon opens the side panel. The service has no task of its own, so the
 * panel starts as a new task.
 */
public class FloatClickListener implements View.OnClickListener {

    public final Float_Icon service;

    public FloatClickListener(Float_Icon service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(service, SideView_Service.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(intent);
    }
}

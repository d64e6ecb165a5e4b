/*
 * Shows a settings screen whose one control is an image that acts as a reconnect switch. When the
 * view is created, the stored reconnect flag is read (false if it was never saved), copied into a
 * field and shown as the on or off drawable. Each tap then flips the field, swaps the drawable and
 * writes the new value through the shared preferences singleton, so the screen and the stored
 * value stay in step.
 */
package app.galvabex.update;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.galvabex.R;

public class FragmentSettings extends Fragment implements View.OnClickListener {

    /**
     * Looked up in onViewCreated, and the click listener is attached there too, so clicks never
     * reach a null field.
     */
    ImageView ivReconnect;
    /**
     * In-memory copy of the stored reconnect flag; onClick picks the new state from this field
     * rather than rereading storage.
     */
    boolean isReconnect;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivReconnect = view.findViewById(R.id.ivReconnect);

        isReconnect = UserPreferences.getInstance(getActivity()).getBoolean(UserPreferences.PREF_RECONNECT, false);
        if (isReconnect) {
            ivReconnect.setImageResource(R.drawable.toggle_on);
        } else {
            ivReconnect.setImageResource(R.drawable.toggle_off);
        }
        ivReconnect.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // The id check limits the toggle logic to the reconnect image even if this listener is
        // attached to other views.
        if (view.getId() == R.id.ivReconnect) {
            if (isReconnect) {
                ivReconnect.setImageResource(R.drawable.toggle_off);
                isReconnect = false;
                UserPreferences.getInstance(getActivity()).saveBoolean(UserPreferences.PREF_RECONNECT, false);
            } else {
                ivReconnect.setImageResource(R.drawable.toggle_on);
                isReconnect = true;
                UserPreferences.getInstance(getActivity()).saveBoolean(UserPreferences.PREF_RECONNECT, true);
            }
        }
    }
}

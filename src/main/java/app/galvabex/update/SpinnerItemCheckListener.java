package app.galvabex.update;

/**
 * Notifies a change of the checked state of a spinner item with its position.
 */

public interface SpinnerItemCheckListener {
    /**
     * @param position  position of item for which checked state changed
     */
    public void onCheckChange(int position);
}

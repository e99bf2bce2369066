/*
 * Runnable that FS_Switch posts so that a checked state is applied later through its setChecked.
 */
package com.braralia.sense.widget;

final class SwitchCheckedRunnable implements Runnable {
    private FS_Switch owner;
    private final boolean checked;

    SwitchCheckedRunnable(final FS_Switch owner, final boolean checked) {
        this.owner = owner;
        this.checked = checked;
    }

    public final void run() {
    	owner.setChecked(checked);
    }
    
}

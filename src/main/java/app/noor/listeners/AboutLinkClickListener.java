/*
 * Handles clicks on the About screen's links. Each instance is built with a fixed index, and
 * onClick maps that index to one hard-coded address, which it passes to the About screen's
 * openUrl. One class serves every link, so one instance is created per clickable view, each with
 * its own index.
 */
package app.noor.listeners;

import android.view.View;

import ir.melsarex.noor.ui.main.About;

public final class AboutLinkClickListener implements View.OnClickListener {
    /**
     * Selects the address that onClick opens. Indexes 0 through 7 each have their own address. Any
     * other value, including a negative one, falls to the default branch.
     */
    public final int switchingValue;
    public final About target;

    public AboutLinkClickListener(About about, int switchingValue) {
        this.switchingValue = switchingValue;
        this.target = about;
    }

    @Override
    public final void onClick(View view) {
        About about = this.target;
        // The cases differ only in the string they pass. For example, an instance built with 3
        // opens the fourth address, and one built with 42 opens the default address.
        switch (this.switchingValue) {
            case 0: {
                int defaultValue = About.defaultValue;
                about.openUrl("https://eitaa.com/joinchat/INVITE_CODE_1");
                break;
            }
            case 1: {
                int defaultValue = About.defaultValue;
                about.openUrl("https://eitaa.com/joinchat/INVITE_CODE_2");
                break;
            }
            case 2: {
                int defaultValue = About.defaultValue;
                about.openUrl("https://app.example/");
                break;
            }
            case 3: {
                int defaultValue = About.defaultValue;
                about.openUrl("https://rubika.ir/example_channel");
                break;
            }
            case 4: {
                int defaultValue = About.defaultValue;
                about.openUrl("https://ble.ir/example_channel");
                break;
            }
            case 5: {
                int defaultValue = About.defaultValue;
                about.openUrl("https://eitaa.com/example_channel");
                break;
            }
            case 6: {
                int defaultValue = About.defaultValue;
                about.openUrl("https://eitaa.com/joinchat/INVITE_CODE_3");
                break;
            }
            case 7: {
                int defaultValue = About.defaultValue;
                about.openUrl("https://chat.whatsapp.com/INVITE_CODE_4");
                break;
            }
            // The default branch also covers indexes that no view may use, so a wrong index still
            // opens a working link and never throws.
            default: {
                int defaultValue = About.defaultValue;
                about.openUrl("https://eitaa.com/example_group");
                break;
            }
        }
    }
}

package app.quiz.ui2;

import app.dispatch.KeyboardUtils;
import app.util2.AppUtils;

/**
 * kind is fixed by the constructor: the String overload gives 0 (sound toggle) and the x6.c_2
 * overload gives 1 (keyboard). The g method treats any kind other than 0 as the keyboard.
 */
public final class ComposableWrapper implements x6.e_2 {

    public final int kind;
    public final Object content;
    public final x6.a_2 onAction;
    public final int flags;
    public final boolean enabled;
    public final boolean visible;

    public ComposableWrapper(String content, boolean enabled, boolean visible, x6.a_2 onAction, int flags) {
        this.kind = 0;
        this.content = content;
        this.enabled = enabled;
        this.visible = visible;
        this.onAction = onAction;
        this.flags = flags;
    }

    public ComposableWrapper(boolean enabled, boolean visible, x6.c_2 content, x6.a_2 onAction, int flags) {
        this.kind = 1;
        this.enabled = enabled;
        this.visible = visible;
        this.content = content;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override
    public final Object g(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                // Bit 1 is always ORed into the caller's flags before they are passed on.
                int updated = Y.b_2.z(this.flags | 1);
                AppUtils.showSoundToggle((String) this.content, this.enabled,
                        this.visible, this.onAction, (Y.s_2) composer, updated);
                return k6.m_2.a;
            default:
                ((Integer) changed).getClass();
                int updated2 = Y.b_2.z(this.flags | 1);
                KeyboardUtils.renderKeyboard(this.enabled, this.visible,
                        (x6.c_2) this.content, this.onAction, (Y.s_2) composer, updated2);
                return k6.m_2.a;
        }
    }
}

/*
 * Tests a point (posX, posY) against a start point (startX, startY). Four 3-bit groups of flags
 * each hold the allowed outcomes of one comparison: 1 for greater, 2 for equal, 4 for less.
 */
package ir.melsarex.noor.ui.quiz.Utils;

// Each 3-bit group of flags lists the comparison results that pass
public final class ConstraintCheck {
    public int startX, startY, posX, posY, flags;

    /**
     * Groups run from low to high bits: posX against startX, posX against startY, posY against
     * startX, posY against startY. A zero group passes without a check. For example, flags 0x3
     * holds when posX >= startX.
     */
    public boolean satisfies() {
        if ((this.flags & 7) != 0
                && (this.flags &  // >:1 ==:2 <:4
                (this.posX > this.startX ? 1 : this.posX == this.startX ? 2 : 4)) == 0) {
            return false;
        }
        if ((this.flags & 0x70) != 0
                && ((this.flags &   // >:1(1<<4) ==:2(2<<4) <:4(4<<4)
            ((this.posX > this.startY ? 1 : this.posX == this.startY ? 2 : 4) << 4)) == 0)) {
            return false;
        }
        if ((this.flags & 0x700) != 0
                && (this.flags &   // >:1(1<<8) ==:2(2<<8) <:4(4<<8)
                ((this.posY > this.startX ? 1 : this.posY == this.startX ? 2 : 4) << 8)) == 0) {
            return false;
        }
        return (this.flags & 0x7000) == 0
                || (this.flags &   // >:1(1<<12) ==:2(2<<12) <:4(4<<12)
                ((this.posY > this.startY ? 1 : this.posY == this.startY ? 2 : 4) << 12)) != 0;
    }
}

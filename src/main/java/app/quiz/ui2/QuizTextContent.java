package app.quiz.ui2;

import V.C2_2;
import V.D2_2;
import V.w2_2;

import app.quran.reader.ButtonLabelLambda;
import app.quran.reader.StateSetter;
import ir.melsarex.noor.R;

/**
 * Two-argument content whose mode picks what is drawn: 0 and 3 an icon beside a number, 1 and 2
 * padded text, 4 a button, any other value a time string.
 */
public final class QuizTextContent implements x6.e_2 {
    public final int mode;
    public final long color;
    public final Object state;

    public QuizTextContent(long color, Y.Z_2 state, int mode) {
        this.mode = mode;
        this.color = color;
        this.state = state;
    }

    public QuizTextContent(Object state, long color, int mode) {
        this.mode = mode;
        this.state = state;
        this.color = color;
    }

    @Override
    public final Object g(Object composerArg, Object changedArg) {
        Object stateObject = state;
        k6.m_2 unit = k6.m_2.a;
        l0.k_2 modifier = l0.k_2.a;
        switch(mode){
                     case 0: {
                 {

                    Y.s_2 composer = (Y.s_2)composerArg;
                    // Same skip test in every mode: low two flag bits equal to 2 and composer.E()
                    // true lets the whole body be skipped.
                    if((((Number)changedArg).intValue() & 3) == 2 && composer.E()){
                       composer.V();
                    }else{
                       l0.e_2 vertical2 = l0.c_2.u;
                       l0.n_2 n_2 = androidx.compose.foundation.layout.a_2.l(modifier, 12, 0.0F, 2);
                       G.j0_2 measurePolicy1 = G.h0.a(G.f_2.a, vertical2, composer, 48);
                       long key1 = composer.T;
                       // Folds the 64-bit key into an int by XOR of its halves, e.g.
                       // 0x0000000100000002 gives 3.
                       int keymodifier1 = (int)(key1 ^ key1 >>> 32);
                       Y.m0_2 localMap2 = composer.m();
                       l0.n_2 cth1 = l6.x_2.m(composer, n_2);
                       K0.i_2 constructor1 = K0.j_2.b;
                       composer.f0();
                       // Exactly one branch runs, either building the node with constructor1 or
                       // taking the p0 path, before the setters below.
                       if(composer.S){
                          composer.l(constructor1);
                       }else{
                          composer.p0();
                       }
                       Y.b_2.x(composer, measurePolicy1, K0.j_2.f);
                       Y.b_2.x(composer, localMap2, K0.j_2.e);
                       K0.h setter3 = K0.j_2.g;
                       // The key is written only on first insertion or when the stored value
                       // differs from keymodifier1.
                       if(composer.S || !y6.j_2.a(composer.P(), keymodifier1)){
                          s0.o_2.t(keymodifier1, composer, keymodifier1, setter3);
                       }
                       Y.b_2.x(composer, cth1, K0.j_2.d);
                       x0.b_2 painter1 = a7.e_2.L(R.drawable.ic_baseline_help_outline_24, composer);
                       long colorOf1 = s0.G_2.c(4294947584L);
                       V.s0_2.a(painter1, null, androidx.compose.foundation.layout.c_2.l(modifier, 18), colorOf1, composer, 3504, 0);
                       G.v0_2.d(composer, androidx.compose.foundation.layout.c_2.o(modifier, 6));
                       long j$1 = this.color;
                       // The state holds a Number and only its int value is shown, so a fractional
                       // value is truncated.
                       w2_2.b(String.valueOf(((Number)((Y.Z_2)stateObject).getValue()).intValue()), null, j$1, 0L, X0.x_2.q, a.a_2.b(a7.m_2.e(R.font.vazir_bold_fd, null, 14)), 0L, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 130970);
                       // Pairs with the f0() call above; the two must stay balanced.
                       composer.q(true);
                    }
                    return unit;
                    
                }
    }
            case 1: {
                 {

                    Y.s_2 composer = (Y.s_2)composerArg;
                    if((((Number)changedArg).intValue() & 3) == 2 && composer.E()){
                       composer.V();
                    }else{
                       // Here the state must hold a String, or the cast fails.
                       String str = (String)((Y.Z_2)stateObject).getValue();
                       U0.K_2 bodyStyle1 = ((C2_2)composer.k(D2_2.a)).j;
                       l0.n_2 n_1 = androidx.compose.foundation.layout.a_2.k(modifier, 12, 4);
                       w2_2.b(str, n_1, this.color, 0L, X0.x_2.q, null, 0L, null, 0L, 0, false, 0, 0, null, bodyStyle1, composer, 196656, 0, 65496);
                    }
                    return unit;
                    
                }
    }
    case 2:
           {

              Y.s_2 composer = (Y.s_2)composerArg;
              if((((Number)changedArg).intValue() & 3) == 2 && composer.E()){
                 composer.V();
              }else{
                 // Like mode 1 but reads the field directly and passes neither weight nor text
                 // style.
                 w2_2.b((String)((Y.Z_2)this.state).getValue(), androidx.compose.foundation.layout.a_2.k(modifier, 12, 4), this.color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 131064);
              }
              return unit;
              
          }
    case 3:
           {

              Y.s_2 composer = (Y.s_2)composerArg;
              if((3 & (((Number)changedArg).intValue())) == 2 && composer.E()){
                 composer.V();
              }else{
                 l0.n_2 n_ = androidx.compose.foundation.layout.a_2.l(modifier, 12, 0.0F, 2);
                 l0.e_2 vertical1 = l0.c_2.u;
                 G.j0_2 measurePolicy = G.h0.a(G.f_2.a, vertical1, composer, 48);
                 long key = composer.T;
                 int keymodifier = (int)(key ^ key >>> 32);
                 Y.m0_2 localMap1 = composer.m();
                 l0.n_2 cth = l6.x_2.m(composer, n_);
                 K0.i_2 constructor = K0.j_2.b;
                 composer.f0();
                 if(composer.S){
                    composer.l(constructor);
                 }else{
                    composer.p0();
                 }
                 Y.b_2.x(composer, measurePolicy, K0.j_2.f);
                 Y.b_2.x(composer, localMap1, K0.j_2.e);
                 K0.h setter2 = K0.j_2.g;
                 if(composer.S || !y6.j_2.a(composer.P(), keymodifier)){
                    s0.o_2.t(keymodifier, composer, keymodifier, setter2);
                 }
                 Y.b_2.x(composer, cth, K0.j_2.d);
                 x0.b_2 painter = a7.e_2.L(R.drawable.ic_baseline_help_outline_24, composer);
                 long colorOf = s0.G_2.c(4294947584L);
                 // Unlike mode 0, this icon has a content description, the spacer is built with l
                 // rather than o, and the number uses the default font.
                 V.s0_2.a(painter, "راهنما", androidx.compose.foundation.layout.c_2.l(modifier, 18), colorOf, composer, 3504, 0);
                 G.v0_2.d(composer, androidx.compose.foundation.layout.c_2.l(modifier, 6));
                 long j$ = this.color;
                 w2_2.b(String.valueOf(((Number)((Y.Z_2)stateObject).getValue()).intValue()), null, j$, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                 composer.q(true);
              }
              return unit;
              
          }
    case 4:
           {

              Y.s_2 composer = (Y.s_2)composerArg;
              if((((Number)changedArg).intValue() & 3) == 2 && composer.E()){
                 composer.V();
              }else{
                 // The b0 group with a fixed key and the q(false) below bracket the remembered
                 // callback.
                 composer.b0(833244000);
                 Object u = composer.P();
                 // The StateSetter is created only when the slot is empty and then reused, so
                 // later passes get the same callback object.
                 if(u == Y.n_2.a){
                    u = new StateSetter((Y.Z_2)stateObject, 5);
                    composer.m0(u);
                 }
                 x6.a_2 function0 = (x6.a_2)u;
                 composer.q(false);
                 V.w1_2.k(function0, null, false, null, null, null, g0.h.e(-515441074, new ButtonLabelLambda(this.color, 0), composer), composer, 805306374, 510);
              }
              return unit;
              
          }
    default: 
    {

        Y.s_2 composer = (Y.s_2)composerArg;
        if((((Number)changedArg).intValue() & 3) == 2 && composer.E()){
           composer.V();
        }else{
           // This mode takes a plain String, not a state holder.
           String str = (String)stateObject;
           // A zero time is shown as a placeholder
           if("00:00".equals(str)){
              str = "--:--";
           }
           U0.K_2 titleStyle1 = ((C2_2)composer.k(D2_2.a)).m;
           l0.n_2 n_2 = androidx.compose.foundation.layout.a_2.k(modifier, 12, 8);
           e1.k_2 options1 = new e1.k_2(3);
           w2_2.b(str, n_2, this.color, 0L, null, null, 0L, options1, 0L, 0, false, 0, 0, null, titleStyle1, composer, 0, 0, 65016);
        }
        return unit;
    }
  }
}
}

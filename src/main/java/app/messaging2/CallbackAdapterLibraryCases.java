// Out of the build (build/excluded.txt): members of the merged-lambda class app.messaging2.CallbackAdapter whose bodies
// are library lambdas that need their private internals. Nothing in the app or the SDK creates them. Their lines are
// kept here unchanged.

// Imports of the members below:
import android.view.View;
import android.view.ViewParent;
import com.google.android.material.sidesheet.SideSheetBehavior;
import java.lang.ref.Reference;

// a (with `implements m0.k_2`, AndroidX's AccessibilityViewCommand): Material's SideSheetBehavior, which Material 1.4.0
// in the build does not have, and its private view reference (o), settle task (fb.d_2) and setStateInternal (s).
// c (with `implements t8.m.a_2`, ExoPlayer's ListenerSet.Event): AnalyticsListener's obfuscated no-argument G() names
// no public callback.
    /**
     * Here kind is the requested sheet state. The method returns true for every state it accepts
     * and throws for states 1 and 2.
     */
    @Override
    public boolean a(final View view) {
        final SideSheetBehavior sideSheetBehavior = (SideSheetBehavior)this.target;
        sideSheetBehavior.getClass();
        final int kind = this.kind;
        // States 1 and 2 (dragging and settling) are refused because only the behavior itself may
        // enter them. They fall through to the exception below.
        if (kind != 1 && kind != 2) {
            final Reference viewRef = sideSheetBehavior.o;
            if (viewRef != null && viewRef.get() != null) {
                final View sheetView = (View)sideSheetBehavior.o.get();
                final fb.d_2 settleTask = new fb.d_2(sideSheetBehavior, kind);
                final ViewParent parent = sheetView.getParent();
                int post;
                // A posted task waits on the view's message queue, so a pending layout finishes
                // before the settle runs. Otherwise the task runs at once on the calling thread.
                if (parent != null && parent.isLayoutRequested() && l0.b0_2.g_2.b(sheetView)) {
                    post = 1;
                }
                else {
                    post = 0;
                }
                if (post != 0) {
                    sheetView.post((Runnable)settleTask);
                }
                else {
                    ((Runnable)settleTask).run();
                }
            }
            else {
                // With no live sheet view there is nothing to settle, so the state goes straight
                // to s.
                sideSheetBehavior.s(kind);
            }
            return true;
        }
        String stateName;
        if (kind == 1) {
            stateName = "DRAGGING";
        }
        else {
            stateName = "SETTLING";
        }
        throw new IllegalArgumentException(androidx.activity.f_2.d(new StringBuilder("STATE_"), stateName, " should not be set externally."));
    }
    
    @Override
    public void c(final Object o) {
        ((z6.b_2)o).G();
    }

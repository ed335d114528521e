// Out of the build (build/excluded.txt): cases of the merged-lambda class app.backpress.ActionClickListener whose bodies reach into a
// library's private internals (ExoPlayer's StyledPlayerControlView and its adapters, Material's end-icon delegates),
// which have no public equivalent. Nothing in the app creates these kinds; their lines are kept here unchanged.

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.exoplayer2.w;

import inputs.PasswordInput;
import inputs.SearchInput;

import tracks.TrackParameters;

// From ActionClickListener.java, kept as it was (the flag is set up at the top of onClick for the password toggle):
        boolean isPasswordHidden;
        isPasswordHidden = false;
            case 6:
                com.google.android.exoplayer2.ui.c.a((com.google.android.exoplayer2.ui.c) target);
                return;
            case 7:
                com.google.android.exoplayer2.ui.c controlView = ((com.google.android.exoplayer2.ui.c.i_2) target).this$0$;
                w trackPlayer = controlView.s0;
                // With no player, or when O(29) is false, the click does nothing.
                if (trackPlayer != null && trackPlayer.O(29)) {
                    TrackParameters parameters = controlView.s0.X();
                    // Starts from the player's current parameters, so only what clearType(3) and
                    // applyDefaults() change differs from before.
                    controlView.s0.c0(parameters.toBuilder().clearType(3).applyDefaults().build());
                    controlView.v.dismiss();
                }
                return;
            case 8:
                SearchInput searchInput = (SearchInput) target;
                EditText editText = searchInput.editText;
                // Without an EditText, nothing is cleared and clearText() is not called.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    searchInput.clearText();
                    return;
                }
                return;
            default:
                PasswordInput passwordInput = (PasswordInput) target;
                TextView textView = passwordInput.textView;
                if (textView != null) {
                    // Read before the transformation is swapped so the cursor can be put back; -1
                    // means no selection and is not restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordInput.textView;
                    if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        isPasswordHidden = true;
                    }
                    // Hidden text becomes visible. Any other transformation, or none, counts as
                    // visible and switches to hidden.
                    if (isPasswordHidden) {
                        passwordInput.textView.setTransformationMethod(null);
                    } else {
                        passwordInput.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordInput.textView.setSelection(selectionEnd);
                    }
                    passwordInput.refresh();
                    return;
                }
                return;

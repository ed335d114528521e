// Out of the build (build/excluded.txt): cases of the merged-lambda class app.listeners.ClickActionListener whose bodies reach into a
// library's private internals (ExoPlayer's StyledPlayerControlView and its adapters, Material's end-icon delegates),
// which have no public equivalent. Nothing in the app creates these kinds; their lines are kept here unchanged.

import com.google.android.exoplayer2.w;

import trackselection.TrackParameters;

// From ClickActionListener.java, kept as it was:
            case 8: {
                com.google.android.exoplayer2.ui.c controlView = ((com.google.android.exoplayer2.ui.c.a_2) target).this$0$;
                w player = controlView.s0;
                // With no player, or when that check fails, nothing changes and the popup stays
                // open.
                if (player != null && player.O(29)) {
                    TrackParameters parameters = controlView.s0.X();
                    w currentPlayer = controlView.s0;
                    // Clears and re-enables track type 1 in one rebuilt parameter set. The label
                    // at index 1 is then set to the localized auto text.
                    currentPlayer.c0(parameters.toBuilder().clearType(1).enableType(1).build());
                    String string = controlView.getResources().getString(R.string.exo_track_selection_auto);
                    controlView.q.e[1] = string;
                    controlView.v.dismiss();
                }
                break;
            }



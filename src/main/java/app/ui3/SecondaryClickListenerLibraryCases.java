// Out of the build (build/excluded.txt): cases of the merged-lambda class app.ui3.SecondaryClickListener whose bodies
// reach into a library's private internals (ExoPlayer's StyledPlayerControlView and its view holders), which have no
// public equivalent. Nothing in the app creates these kinds; their lines are kept here unchanged.

// From SecondaryClickListener.java, kept as it was:
            case 5:
                final com.google.android.exoplayer2.ui.c.f_2 holder = (com.google.android.exoplayer2.ui.c.f_2) target;
                final int holderFlag = com.google.android.exoplayer2.ui.c.f_2.y;
                final RecyclerView.Adapter<?> bindingAdapter = holder.s;
                // Stays -1 when the holder has no binding adapter, is not attached, or has no
                // position, and that case falls through to dismiss.
                int relativePosition = -1;
                // Position of the holder within its own adapter, or -1
                if (bindingAdapter != null) {
                    final RecyclerView ownerRecyclerView = holder.r;
                    if (!(ownerRecyclerView == null)) {
                        final RecyclerView.Adapter<?> adapter = ownerRecyclerView.getAdapter();
                        if (adapter != null) {
                            final int adapterPosition;
                            if ((adapterPosition = holder.r.G(holder)) != -1) {
                                relativePosition = adapter.b(holder.s, holder, adapterPosition);
                            }
                        }
                    }
                }
                final com.google.android.exoplayer2.ui.c controlView = holder.this$0;
                final View anchorView = controlView.K;
                // Position 0 calls f with r and position 1 calls it with t. Any other value,
                // including -1, dismisses v.
                if (relativePosition == 0) {
                    // Throws a NullPointerException here if K is null.
                    anchorView.getClass();
                    controlView.f(controlView.r, anchorView);
                    return;
                }
                if (relativePosition == 1) {
                    anchorView.getClass();
                    controlView.f(controlView.t, anchorView);
                    return;
                }
                controlView.v.dismiss();
                return;

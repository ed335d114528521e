// Out of the build (build/excluded.txt): cases of the merged-lambda class app.backpress.TvCategoryClickListener whose bodies reach into a
// library's private internals (Material's Snackbar), which have no public equivalent. Nothing in the app creates these kinds;
// their lines are kept here unchanged.

// From TvCategoryClickListener.java, kept as it was:
            // Any action above 7 handles a Snackbar action button.
            default:
                BaseTransientBottomBar snackbar = (Snackbar) target;
                View.OnClickListener onClickListener = (View.OnClickListener) item;
                int[] attrs = Snackbar.C;
                // Throws NullPointerException when snackbar is null, before the wrapped listener
                // runs.
                snackbar.getClass();
                // The wrapped listener runs first, with the clicked view, and b(1) runs only after
                // it returns. If the listener throws, b(1) is skipped.
                onClickListener.onClick(view);
                snackbar.b(1);
                return;

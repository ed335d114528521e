// Out of the build (build/excluded.txt): MoreTvAdapter's item click from the app's fragment era. It navigates with
// Safe-Args classes (MoreTvFragmentDirections) and models (PlayerPool, TvCategories, MovieResponse.source) that this
// activity-based app does not have; the item click goes through MultiClickListener case 5 instead. Kept unchanged.
import androidx.navigation.findNavController
import com.mivivel.altafi.tvonline.domain.model.PlayerPool
import com.mivivel.altafi.tvonline.domain.model.TvCategories

                binding.cvRoot.setOnClickListener {
                    // A non-empty source that does not start with "http" (which also covers https)
                    // is treated as a category key and opens a category screen. An empty source or
                    // a web URL goes straight to the player.
                    if (item.source.isNotEmpty() && item.source.startsWith("http").not()) {
                        // Items using the prehraj drawable open the VOD category screen with a
                        // placeholder category (categoryId -1, no items). Every other keyed item
                        // opens the plain category screen.
                        if (item.imageRes == R.drawable.prehraj) {
                            holder.itemView.findNavController()
                                .navigate(
                                    MoreTvFragmentDirections.actionMoreTvFragment2ToTvVodCategoryFragment(
                                        item,
                                        TvCategories(
                                            name = "پرهراج TV",
                                            icon = "",
                                            categoryId = -1,
                                            items = listOf()
                                        )
                                    )
                                )
                        } else {
                            holder.itemView.findNavController()
                                .navigate(
                                    MoreTvFragmentDirections.actionMoreTvFragment2ToTvCategoryFragment(
                                        item
                                    ),
                                )
                        }
                    } else {
                        holder.itemView.findNavController()
                            .navigate(
                                MoreTvFragmentDirections.actionMoreTvFragment2ToPlayerNewFragment(
                                    PlayerPool(
                                        name = item.name ?: "همی شبکه",
                                        url = item.source
                                    ),
                                    emptyList<String>().toTypedArray()
                                )
                            )
                    }
                }

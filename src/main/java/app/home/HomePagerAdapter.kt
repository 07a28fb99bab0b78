/*
 * Supplies the home ViewPager2 pages from a list of Spars tabs, choosing each page's fragment type
 * from the tab text.
 */
package app.home

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.braberio.watermelon.main.ui.home.GameLibraryFragment
import com.braberio.watermelon.main.ui.home.HomeFragment
import com.braberio.watermelon.main.ui.home.HomeGameFragment
import com.braberio.watermelon.main.ui.home.PlayedGameFragment

class HomePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private var items = listOf<HomeFragment.Spars>()

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment {
        // Every tab other than the library and played tabs gets a HomeGameFragment.
        return when (items[position].text) {
            "游戏库" -> GameLibraryFragment.create()
            "玩过" -> PlayedGameFragment.newInstance()
            else -> HomeGameFragment.newInstance()
        }
    }

    override fun getItemId(position: Int): Long = items[position].id.toLong()

    /**
     * Paired with getItemId, page identity is the tab id, so after setItems a fragment is kept
     * only while some tab still carries its id.
     */
    override fun containsItem(itemId: Long): Boolean = items.any { it.id.toLong() == itemId }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<HomeFragment.Spars>) {
        this.items = items
        notifyDataSetChanged()
    }
}

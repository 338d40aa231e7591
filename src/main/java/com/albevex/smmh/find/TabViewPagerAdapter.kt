/*
 * Turns the catalogue into swipeable pages: the adapter reads the category titles once, while each
 * page reads the file again and picks its own category by index.
 */
package com.albevex.smmh.find

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.albevex.smmh.comic.ComicDetailActivity

/**
 * A page per catalogue category, titled by it.
 */
class TabViewPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val titles = loadCatalogue(activity).keys.toList()

    override fun getItemCount(): Int = titles.size

    /**
     * The page gets only its index, through arguments, which the framework keeps when it recreates
     * the fragment.
     */
    override fun createFragment(position: Int): Fragment = CategoryFragment().apply {
        arguments = Bundle().apply { putInt(CategoryFragment.ARG_POSITION, position) }
    }

    fun getTabTitle(position: Int): String = titles[position]

    /**
     * One category's books in a grid; a click opens the book's detail.
     */
    class CategoryFragment : Fragment() {

        companion object {
            const val ARG_POSITION = "position"
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val context = requireContext()
            // values.elementAt(position) matches titles[position] only because both come from the
            // same ordered map: with keys A, B, C, page 1 gets B's books under tab B.
            val books = loadCatalogue(context).values.elementAt(requireArguments().getInt(ARG_POSITION))
            return RecyclerView(context).apply {
                layoutManager = GridLayoutManager(context, 3)
                adapter = ClassBookAdapter(books, { ComicDetailActivity.start(context, it) })
            }
        }
    }
}

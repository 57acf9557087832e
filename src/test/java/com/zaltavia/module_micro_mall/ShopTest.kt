/*
 * Walks the shop part of the app against the test server. The launcher's btn0 opens the home
 * screen with category tabs and shop lists, a shop opens its goods, and a goods page offers
 * collect and contact. btn1 opens the business cards. Screens are built from the intents they
 * start, and lists are read once their adapter holds the expected row count.
 */
package com.zaltavia.module_micro_mall

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.zaltavia.frame.common.adapter.BaseFragmentAdapter
import com.zaltavia.module_micro_mall.fragment.HomeListFragment
import com.zaltavia.module_micro_mall.fragment.Micro_Mall_HomeShoeListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShopTest : ServerTest() {
    /**
     * Builds a new launcher on each call, and builds the intent its click started into the next
     * screen.
     */
    private fun fromLauncher(button: Int): Micro_Mall_HomeActivity {
        Robolectric.buildActivity(Micro_Mall_MainAllActivity::class.java).setup().get().findViewById<View>(button).performClick()
        return open(nextStarted())
    }

    /**
     * Opens the home screen afresh. Once the tabs have arrived and the adapter is set, it returns
     * the pager's fragment at index.
     */
    private fun page(index: Int): Fragment {
        val pager = fromLauncher(R.id.btn0).findViewById<ViewPager>(R.id.viewpager)
        waitFor("the tabs") { pager.adapter != null }
        return (pager.adapter as BaseFragmentAdapter).getItem(index)
    }

    /**
     * Waits for the adapter's row count first, since layout alone does not wait for the server.
     */
    private fun loadedRows(list: RecyclerView, count: Int): List<View> {
        waitFor("$count rows") { list.adapter!!.itemCount == count }
        return rows(list)
    }

    @Test
    fun homeTabsAreAllThenTheCategories() {
        val home = fromLauncher(R.id.btn0)
        val tabs = home.findViewById<SlidingTabLayout>(R.id.tabs)
        // Expects one all tab plus two categories from the server.
        waitFor("the tabs") { tabs.tabCount == 3 }
        assertEquals(listOf("全部", "服装", "运动鞋"), (0 until 3).map { tabs.getTitleView(it).text.toString() })
        val pages = home.findViewById<ViewPager>(R.id.viewpager).adapter as BaseFragmentAdapter
        assertEquals(HomeListFragment::class.java, pages.getItem(0).javaClass)
        // Page 0 lists every shop, while a category page such as index 2 uses its own fragment
        // class.
        assertEquals(Micro_Mall_HomeShoeListFragment::class.java, pages.getItem(2).javaClass)
    }

    @Test
    fun recommendedShopsShowEveryShopAndATapOpensIt() {
        val rows = loadedRows(page(0).requireView() as RecyclerView, 3)
        assertEquals(listOf("青禾女装", "北巷男装", "疾风跑鞋"), rows.map { text(it, R.id.item_name) })
        rows[2].performClick()
        val intent = nextStarted()
        assertEquals(Micro_Mall_Deails_1_Activity::class.java.name, intent.component!!.className)
        // The shop id travels as a string extra: 3 for the third shop.
        assertEquals("3", intent.getStringExtra("obj"))
    }

    @Test
    fun aCategoryPageShowsOnlyItsShops() {
        // Index 2 is the shoe category, which is expected to hold only shop 3.
        val rows = loadedRows(page(2).requireView() as RecyclerView, 1)
        assertEquals("疾风跑鞋", text(rows[0], R.id.item_name))
        rows[0].performClick()
        assertEquals("3", nextStarted().getStringExtra("obj"))
    }

    @Test
    fun shopDetailsShowTheHeaderAndTheGoods() {
        val shop = open(Micro_Mall_Deails_1_Activity::class.java, "1")
        val rows = loadedRows(shop.findViewById(R.id.mRecylerview), 3)
        val header = listOf(R.id.header_news, R.id.header_view, R.id.header_week_views, R.id.header_attention_num, R.id.header_synopsis)
        // The header has its own request, so the three goods rows may show before it is filled.
        waitFor("the header, which comes in its own call") { text(shop.window.decorView, R.id.header_synopsis).isNotEmpty() }
        assertEquals(listOf("12", "3400", "560", "128", "原创设计女装，当季新款"), header.map { text(shop.window.decorView, it) })
        assertEquals(listOf("碎花连衣裙", "棉麻面料，透气舒适", "￥129.00"), listOf(R.id.item_yishou, R.id.item_title, R.id.item_price).map { text(rows[0], it) })
        rows[1].performClick()
        val intent = nextStarted()
        assertEquals(Micro_Mall_DetailsActivity::class.java.name, intent.component!!.className)
        assertEquals("102", intent.getStringExtra("obj"))
    }

    @Test
    fun goodsDetailsContactAndCollect() {
        // The goods id is passed as a String, which is Serializable.
        val goods = open(Micro_Mall_DetailsActivity::class.java, "101")
        val thumbs = goods.findViewById<RecyclerView>(R.id.mRecylerview)
        loadedRows(thumbs, 4)
        val name = goods.findViewById<TextView>(R.id.tv_name)
        assertEquals("新品推荐", name.text.toString())
        // The literal is a Long in Kotlin, so toInt gives the ARGB int that a text color is
        // compared as.
        assertEquals(0xFFE53935.toInt(), name.currentTextColor)
        assertEquals(listOf("碎花连衣裙", "棉麻面料，透气舒适"), listOf(R.id.goods_name, R.id.goods_introduce).map { text(goods.window.decorView, it) })
        assertEquals(3, (thumbs.layoutManager as GridLayoutManager).spanCount)

        val collect = goods.findViewById<ImageView>(R.id.btn_collect)
        collect.performClick()
        // Each tap toggles the icon: on, then back to default.
        assertEquals(R.mipmap.micro_mall_sc_on, shadowOf(collect.drawable).createdFromResId)
        collect.performClick()
        assertEquals(R.mipmap.micro_mall_sc_def, shadowOf(collect.drawable).createdFromResId)

        goods.findViewById<View>(R.id.btn_contact).performClick()
        val contact = ShadowDialog.getLatestDialog()
        contact.findViewById<View>(R.id.btn_copy_wechat)!!.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("example_wechat", clipboard.primaryClip!!.getItemAt(0).text.toString())
        contact.findViewById<View>(R.id.btn_call)!!.performClick()
        val dial = nextStarted()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:13000000000", dial.dataString)
        // Dialing starts ACTION_DIAL with a tel: URI and leaves the contact dialog open.
        assertTrue(contact.isShowing)
    }

    @Test
    fun businessCardsShowTheShopsAndATapShowsItsQrTips() {
        val cards = fromLauncher(R.id.btn1)
        val rows = loadedRows(cards.findViewById(R.id.mRecylerview), 3)
        // Row 1 is the second shop. Its title and content must reappear in the QR tips dialog.
        assertEquals(listOf("北巷男装", "简约通勤男装"), listOf(R.id.item_title, R.id.item_content).map { text(rows[1], it) })
        rows[1].performClick()
        val tips = ShadowDialog.getLatestDialog()
        assertEquals(listOf("北巷男装", "简约通勤男装"), listOf(R.id.tv_title, R.id.tv_content).map { tips.findViewById<TextView>(it)!!.text.toString() })
    }

    @Test
    fun anUnknownShopOrAServerThatIsDownShowsAToast() {
        open(Micro_Mall_Deails_1_Activity::class.java, "99")
        // An id the server does not know gives a 404, which surfaces in a toast.
        waitFor("the toast") { ShadowToast.getTextOfLatestToast()?.contains("404") == true }
        // With the server stopped, any toast counts, since the failing request's text is not
        // fixed.
        server.stop()
        ShadowToast.reset()
        open(Micro_Mall_DetailsActivity::class.java, "101")
        waitFor("the toast") { ShadowToast.getTextOfLatestToast() != null }
    }
}

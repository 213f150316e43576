package com.veltaren.android.categories

import com.veltaren.android.activity.MainActivity
import com.veltaren.android.core.recyclerview.RvController
import com.veltaren.android.dao.model.discovery.DiscoveryUnit
import com.veltaren.android.featured.DynamicWidthCarouselModel_
import com.veltaren.android.legacy.FeaturedCarouselTitleBindingModel_
import com.veltaren.android.legacy.FeaturedCourseCardBindingModel_
import javax.inject.Inject

/**
 * The rows of a category's page: per discovery unit its title and a carousel of its courses' cards
 * (a tap opens the course), then a loading row while more units are to come; binding one of the
 * last units' carousels asks for the next page.
 */
class CategoryDetailsRvController @Inject constructor(private val activity: MainActivity) : RvController() {

    private var units: List<DiscoveryUnit> = emptyList()

    fun setItems(units: List<DiscoveryUnit>) {
        // A copy: the view model adds the next pages to its own list.
        this.units = units.toList()
        requestModelBuild()
    }

    override fun buildModels() {
        super.buildModels()
        units.forEachIndexed { index, unit ->
            FeaturedCarouselTitleBindingModel_()
                .setTitle(unit.title)
                .withTextAndId("unit_title", index.toLong())
                .addTo(this)
            val carousel = DynamicWidthCarouselModel_()
                .setIdWithLabel("unit", index.toLong())
                .setModels(unit.courses.map { course ->
                    FeaturedCourseCardBindingModel_()
                        .id(course.id)
                        .courseTitle(course.title)
                        .courseTitleLines(2)
                        .courseImage(course.img480x270)
                        .clickListener { _, _, _, _ -> activity.openCourse(course.id, false) }
                })
            loadMore({ carousel.setBoundListener(it) }, units.size, index)
            carousel.addTo(this)
        }
        loadingModel()
    }
}

/*
 * Pairs one ViewPagerEntity with one CourseItemEntity so both travel as one item; the
 * package-private fields start null and the setters assign without checks.
 */
package cn.elrivia.com.Entity;

public class CourseFragmentEntity {
    ViewPagerEntity mViewPagerEntity;
    CourseItemEntity mCourseItemEntity;

    public ViewPagerEntity getViewPagerEntity() {
        return mViewPagerEntity;
    }

    public void setViewPagerEntity(ViewPagerEntity viewPagerEntity) {
        mViewPagerEntity = viewPagerEntity;
    }

    public CourseItemEntity getCourseItemEntity() {
        return mCourseItemEntity;
    }

    public void setCourseItemEntity(CourseItemEntity courseItemEntity) {
        mCourseItemEntity = courseItemEntity;
    }
}

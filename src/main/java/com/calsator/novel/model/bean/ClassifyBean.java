/*
 * Holds the list of category entries from a classify response.
 */
package com.calsator.novel.model.bean;

import java.util.List;

public class ClassifyBean extends BaseBean {

    public List<ClassifyManBean> list;

}

package com.calsator.novel.db;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a list-of-beans column as its JSON array text.
 */
public class BeanListConverter<T> implements PropertyConverter<List<T>, String> {
    public final Class<T> beanClass;

    public BeanListConverter(Class<T> beanClass) {
        this.beanClass = beanClass;
    }

    @Override
    public List<T> convertToEntityProperty(String databaseValue) {
        return JSON.parseArray(databaseValue, beanClass);
    }

    @Override
    public String convertToDatabaseValue(List<T> entityProperty) {
        return JSON.toJSONString(entityProperty);
    }
}

package com.calsator.novel.db;

import com.alibaba.fastjson.JSON;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a bean column as its JSON text.
 */
public class BeanConverter<T> implements PropertyConverter<T, String> {
    public final Class<T> beanClass;

    public BeanConverter(Class<T> beanClass) {
        this.beanClass = beanClass;
    }

    @Override
    public T convertToEntityProperty(String databaseValue) {
        return JSON.parseObject(databaseValue, beanClass);
    }

    @Override
    public String convertToDatabaseValue(T entityProperty) {
        return JSON.toJSONString(entityProperty);
    }
}

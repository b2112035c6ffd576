package com.calsator.novel.provider;

import androidx.core.content.FileProvider;

//FileProvider 配置相关类
public class QQProvider extends FileProvider {
}

package com.belbedor.read.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * 注册 Glide 模块，编译时据此生成 GlideApp
 */
@GlideModule
public class CustomGlideModule extends AppGlideModule {

}

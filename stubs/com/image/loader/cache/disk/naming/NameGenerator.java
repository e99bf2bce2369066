// Stand-in for the image loader's disk cache file namer; is universal-image-loader's Md5FileNameGenerator.
package com.image.loader.cache.disk.naming;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class NameGenerator extends Md5FileNameGenerator {
}

// Stand-in for Matisse's ImageEngine: thumbnail loader of Matisse's own grid, which the system picker does not need.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}

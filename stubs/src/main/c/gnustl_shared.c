/* Stand-in for the NDK C++ runtime libgnustl_shared: empty, so that System.loadLibrary finds it. */

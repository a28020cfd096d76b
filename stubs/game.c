/* Stand-in for the native library "game" (the game's compiled cocos2d-x engine and scenes): an empty shared library. */

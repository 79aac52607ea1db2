/* Stand-in for the billing SDK's native library libmegjb.so: CmgameApplication loads it at start; nothing calls into it. */

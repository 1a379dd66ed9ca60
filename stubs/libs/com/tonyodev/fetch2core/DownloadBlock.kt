// Stand-in for Fetch2 core (not served): a part of a download. Downloads here come in one block.
package com.tonyodev.fetch2core

interface DownloadBlock

// Stand-in for the IDE host: the view where new files are created (its selected folders).
package com.intellij.ide

import com.intellij.psi.PsiDirectory

interface IdeView {
  fun getDirectories(): Array<PsiDirectory>
}

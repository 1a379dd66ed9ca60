/*
 * Supplies GetSectionDetailsList instances by handing an AppDataSource to
 * SectionDetailsModule.provideSectionDetailsUsecase. The constructor and create only store their
 * arguments. On each call, get() pulls the repository from its provider and passes it, with the
 * stored module, to the static provideSectionDetailsUsecase, which rejects a null result.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.sectiondetails.domain.GetSectionDetailsList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SectionDetailsModule_ProvideSectionDetailsUsecaseFactory implements Factory<GetSectionDetailsList> {
  private final SectionDetailsModule module;

  private final Provider<AppDataSource> repoProvider;

  public SectionDetailsModule_ProvideSectionDetailsUsecaseFactory(SectionDetailsModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetSectionDetailsList get() {
    // Nothing is cached here: each call asks repoProvider again and invokes the module method
    // anew, so whether two results share a repository depends on how AppDataSource is bound.
    return provideSectionDetailsUsecase(module, repoProvider.get());
  }

  public static SectionDetailsModule_ProvideSectionDetailsUsecaseFactory create(
      SectionDetailsModule module, Provider<AppDataSource> repoProvider) {
    return new SectionDetailsModule_ProvideSectionDetailsUsecaseFactory(module, repoProvider);
  }

  public static GetSectionDetailsList provideSectionDetailsUsecase(SectionDetailsModule instance,
      AppDataSource repo) {
    return Preconditions.checkNotNullFromProvides(instance.provideSectionDetailsUsecase(repo));
  }
}

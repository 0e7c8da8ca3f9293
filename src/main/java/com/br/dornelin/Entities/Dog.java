/*
 * Plain data holder with a nullable Long id plus name and breed. It is filled either by the empty
 * constructor and setters or by the all-fields constructor.
 */
package com.br.dornelin.Entities;

/**
 * Entity of DogDao (table DOG); name and breed are NOT NULL columns.
 */
public class Dog {

    private Long id;
    private String name;
    private String breed;

    public Dog() {
    }

    /**
     * Stores the three values as given, with no checks.
     */
    public Dog(Long id, String name, String breed) {
        this.id = id;
        this.name = name;
        this.breed = breed;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBreed() {
        return breed;
    }

    public void setBreed(String breed) {
        this.breed = breed;
    }

}
